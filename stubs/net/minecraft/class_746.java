// Stand-in for Minecraft 1.17's ClientPlayerEntity.
package net.minecraft;

public class class_746 extends class_1657 {
    public class_746(class_638 world) {
        super(world);
    }

    /** Whether an item is being used over time: none is in the stand-in. */
    public boolean method_6115() {
        return false;
    }

    /** Whether the player rides something: the stand-in has nothing to ride. */
    public boolean method_3144() {
        return false;
    }
}
