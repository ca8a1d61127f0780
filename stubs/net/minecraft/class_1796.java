// Stand-in for Minecraft 1.17's ItemCooldownManager: no item in the stand-in has a cooldown.
package net.minecraft;

public class class_1796 {
    public boolean method_7904(class_1792 item) {
        return false;
    }
}
