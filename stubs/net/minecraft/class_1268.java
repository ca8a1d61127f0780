// Stand-in for Minecraft 1.17's Hand: the main hand, then the off hand.
package net.minecraft;

public enum class_1268 {
    field_5808, field_5810;

    @Override
    public String toString() {
        return this == field_5808 ? "main" : "off";
    }
}
