// Stand-in for Minecraft 1.17's Formatting: the one text colour the mod uses.
package net.minecraft;

public enum class_124 {
    field_1061;

    @Override
    public String toString() {
        return "red";
    }
}
