// Stand-in for Minecraft 1.17's LivingEntity.
package net.minecraft;

public class class_1309 extends class_1297 {
    public class_1309(class_1937 world, int id, String type, double x, double y, double z) {
        super(world, id, type, x, y, z);
    }
}
