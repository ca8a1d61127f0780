// Stand-in for Minecraft 1.17's Item: an item by name.
package net.minecraft;

public record class_1792(String name) {
    @Override
    public String toString() {
        return name;
    }
}
