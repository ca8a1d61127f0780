// Stand-in for Minecraft 1.17's MessageType: the action bar, the one place the mod writes to.
package net.minecraft;

public enum class_2556 {
    field_11733;

    @Override
    public String toString() {
        return "action bar";
    }
}
