// Stand-in for Minecraft 1.17's ServerPlayerEntity.
package net.minecraft;

import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    public final class_3225 field_13974 = new class_3225(this);
    public final class_3244 field_13987;

    public class_3222(class_3218 world, MinecraftServer server) {
        super(world);
        field_13987 = new class_3244(server, this);
    }

    public class_3218 method_14220() {
        return (class_3218) field_6002;
    }

    /** Marks the player active: the stand-in has no idle timeout. */
    public void method_14234() {
    }

    public void method_14254(class_2588 message, class_2556 type, UUID sender) {
        field_6002.log(type + ": " + message);
    }

    /**
     * updateSelf is ignored; Minecraft also uses it to send the swing to this player.
     */
    public void method_23667(class_1268 hand, boolean updateSelf) {
        method_6104(hand);
    }
}
