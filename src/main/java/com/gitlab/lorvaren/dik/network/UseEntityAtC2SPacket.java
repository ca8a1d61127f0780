/*
 * Extends the entity-use packet with an interaction position; its fields follow the parent's on
 * the wire, and apply routes everything to dik$useEntityAt instead of dik$useEntity.
 */
package com.gitlab.lorvaren.dik.network;

import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_243;
import net.minecraft.class_2540;
import net.minecraft.class_2547;

public final class UseEntityAtC2SPacket extends UseEntityC2SPacket {
    private class_243 position;

    UseEntityAtC2SPacket() {

    }

    public UseEntityAtC2SPacket(class_1297 entity, class_1268 hand, boolean playerSneaking, class_243 position) {
        super(entity, hand, playerSneaking);
        this.position = position;
    }

    @Override
    public void read(class_2540 buf) {
        super.read(buf);
        // The parent's fields are consumed first, matching write; the three floats become the
        // vector's components in order.
        position = new class_243(buf.readFloat(), buf.readFloat(), buf.readFloat());
    }

    @Override
    public void write(class_2540 buf) {
        super.write(buf);
        // Coordinates narrow from double to float, so the receiver sees only float precision.
        buf.writeFloat((float) position.method_10216());
        buf.writeFloat((float) position.method_10214());
        buf.writeFloat((float) position.method_10215());
    }

    @Override
    public void apply(class_1657 player, class_2547 listener) {
        ((DIKPacketListener) listener).dik$useEntityAt(player.method_5770().method_8469(entityId), hand,
                playerSneaking, position);
    }
}
