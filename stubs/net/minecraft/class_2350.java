// Stand-in for Minecraft 1.17's Direction: the six faces of a block; field_11036 is up.
package net.minecraft;

public enum class_2350 {
    DOWN(0, -1, 0), field_11036(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

    final int x;
    final int y;
    final int z;

    class_2350(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
