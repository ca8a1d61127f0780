// Stand-in for Minecraft 1.17's PacketListener: either end of a connection.
package net.minecraft;

public interface class_2547 {
}
