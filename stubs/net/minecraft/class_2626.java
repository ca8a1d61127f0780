// Stand-in for Minecraft 1.17's BlockUpdateS2CPacket: the server's state of one block, for the client.
package net.minecraft;

public class class_2626 {
    final class_2338 pos;
    final class_2680 state;

    public class_2626(class_1937 world, class_2338 pos) {
        this.pos = pos;
        this.state = world.method_8320(pos);
    }

    @Override
    public String toString() {
        return pos + " " + state;
    }
}
