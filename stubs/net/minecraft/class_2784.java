// Stand-in for Minecraft 1.17's WorldBorder: 100 blocks from 0,0 each way.
package net.minecraft;

public class class_2784 {
    private static final double RADIUS = 100;

    public boolean method_11952(class_2338 pos) {
        return Math.abs(pos.x() + 0.5) < RADIUS && Math.abs(pos.z() + 0.5) < RADIUS;
    }
}
