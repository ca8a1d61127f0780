// Stand-in for Minecraft 1.17's GameRenderer: holds the held item renderer.
package net.minecraft;

public class class_757 {
    public final class_759 field_4012 = new class_759();
}
