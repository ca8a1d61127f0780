// Stand-in for Minecraft 1.17's PacketByteBuf: a netty buffer with var-ints, enums and block hits.
package net.minecraft;

import io.netty.buffer.UnpooledByteBufAllocator;
import io.netty.buffer.UnpooledHeapByteBuf;

public class class_2540 extends UnpooledHeapByteBuf {
    public class_2540() {
        super(UnpooledByteBufAllocator.DEFAULT, 64, Integer.MAX_VALUE);
    }

    /**
     * Unlike Minecraft, which throws past five bytes, this reads on without limit.
     */
    public int method_10816() {
        int value = 0;
        for (int shift = 0;; shift += 7) {
            byte b = readByte();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return value;
            }
        }
    }

    public class_2540 method_10804(int value) {
        while ((value & ~0x7F) != 0) {
            writeByte(value & 0x7F | 0x80);
            value >>>= 7;
        }
        writeByte(value);
        return this;
    }

    public <T extends Enum<T>> T method_10818(Class<T> type) {
        return type.getEnumConstants()[method_10816()];
    }

    public class_2540 method_10817(Enum<?> value) {
        return method_10804(value.ordinal());
    }

    /** The block, the face, then the point hit relative to the block. */
    public class_3965 method_17814() {
        // Three ints here, where Minecraft packs one long and adds an inside-block flag.
        class_2338 pos = new class_2338(readInt(), readInt(), readInt());
        class_2350 side = method_10818(class_2350.class);
        return new class_3965(new class_243(pos.x() + readFloat(), pos.y() + readFloat(), pos.z() + readFloat()), side,
                pos);
    }

    public void method_17813(class_3965 hit) {
        class_2338 pos = hit.method_17777();
        writeInt(pos.x());
        writeInt(pos.y());
        writeInt(pos.z());
        method_10817(hit.method_17780());
        writeFloat((float) (hit.method_17784().x() - pos.x()));
        writeFloat((float) (hit.method_17784().y() - pos.y()));
        writeFloat((float) (hit.method_17784().z() - pos.z()));
    }
}
