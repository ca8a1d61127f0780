// Stand-in for Minecraft 1.17's Vec3d.
package net.minecraft;

public record class_243(double x, double y, double z) {
    public double method_10216() {
        return x;
    }

    public double method_10214() {
        return y;
    }

    public double method_10215() {
        return z;
    }

    public class_243 method_1023(double dx, double dy, double dz) {
        return new class_243(x - dx, y - dy, z - dz);
    }

    public class_243 method_1031(double dx, double dy, double dz) {
        return new class_243(x + dx, y + dy, z + dz);
    }

    /**
     * Unlike Minecraft's "(x, y, z)", the values are printed space-separated.
     */
    @Override
    public String toString() {
        return x + " " + y + " " + z;
    }
}
