// Stand-in for Minecraft 1.17's ItemUsageContext: who uses the held item on which block face.
package net.minecraft;

public record class_1838(class_1657 player, class_1268 hand, class_3965 hit) {
}
