// Stand-in for Minecraft 1.17's GameMode: survival, creative and spectator.
package net.minecraft;

public enum class_1934 {
    SURVIVAL, CREATIVE, field_9219;

    public boolean method_8386() {
        return this == CREATIVE;
    }
}
