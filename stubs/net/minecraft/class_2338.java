// Stand-in for Minecraft 1.17's BlockPos.
package net.minecraft;

public record class_2338(int x, int y, int z) {
    public int method_10263() {
        return x;
    }

    public int method_10264() {
        return y;
    }

    public int method_10260() {
        return z;
    }

    /** The neighbour on that side. */
    public class_2338 method_10093(class_2350 side) {
        return new class_2338(x + side.x, y + side.y, z + side.z);
    }

    @Override
    public String toString() {
        return x + " " + y + " " + z;
    }
}
