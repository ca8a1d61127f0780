// Stand-in for Minecraft 1.17's KeyBinding: a key held down or not, and presses not yet handled.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {
    /** The keys the game handles: its own and those mods register. */
    public static final List<class_304> KEYS = new ArrayList<>();

    private final String name;
    private boolean pressed;
    private int presses;

    public class_304(String name, int code, String category) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void press() {
        presses++;
    }

    public void setPressed(boolean pressed) {
        if (pressed && !this.pressed) {
            press();
        }
        this.pressed = pressed;
    }

    public void reset() {
        pressed = false;
        presses = 0;
    }

    public boolean method_1434() {
        return pressed;
    }

    public boolean method_1436() {
        if (presses == 0) {
            return false;
        }
        presses--;
        return true;
    }
}
