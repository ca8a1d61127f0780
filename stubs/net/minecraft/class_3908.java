// Stand-in for Minecraft 1.17's NamedScreenHandlerFactory: something that opens a screen.
package net.minecraft;

public interface class_3908 {
    String displayName();
}
