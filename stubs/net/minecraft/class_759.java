// Stand-in for Minecraft 1.17's HeldItemRenderer: prints each reset of a hand's equip progress.
package net.minecraft;

import net.minecraft.client.main.Main;

public class class_759 {
    public void method_3215(class_1268 hand) {
        Main.out.println("[client] resets equip progress of " + hand + " hand");
    }
}
