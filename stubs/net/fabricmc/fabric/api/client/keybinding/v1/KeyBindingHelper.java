// Stand-in for Fabric API's KeyBindingHelper: adds a mod's key to the game's keys.
package net.fabricmc.fabric.api.client.keybinding.v1;

import net.minecraft.class_304;

public final class KeyBindingHelper {
    private KeyBindingHelper() {
    }

    public static class_304 registerKeyBinding(class_304 keyBinding) {
        class_304.KEYS.add(keyBinding);
        return keyBinding;
    }
}
