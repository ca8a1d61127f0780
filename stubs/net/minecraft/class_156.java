// Stand-in for Minecraft 1.17's Util: the nil UUID, the sender of system messages.
package net.minecraft;

import java.util.UUID;

public final class class_156 {
    public static final UUID field_25140 = new UUID(0L, 0L);

    private class_156() {
    }
}
