// Stand-in for Minecraft 1.17's ServerPlayNetworkHandler: the server's end of the player's connection.
package net.minecraft;

import java.util.function.Consumer;

import net.minecraft.server.MinecraftServer;

public class class_3244 implements class_2547 {
    public final MinecraftServer server;
    public class_3222 field_14140;
    class_634 client;
    /** A teleport awaiting the client's answer: the stand-in never teleports. */
    private class_243 field_14119;

    public class_3244(MinecraftServer server, class_3222 player) {
        this.server = server;
        this.field_14140 = player;
    }

    /** Whether the stack holds something that could be placed at the top of the world. */
    private static boolean method_27913(class_3222 player, class_1799 stack) {
        return !stack.method_7960();
    }

    /** Queues a packet for the client's next turn. */
    public void send(Consumer<class_634> packet) {
        client.client.execute(() -> packet.accept(client));
    }

    public void method_14364(class_2626 packet) {
        field_14140.field_6002.log("sends block update " + packet);
        send(client -> client.client.field_1687.setBlock(packet.pos, packet.state));
    }

    /** The game's own block use packet. */
    void onUseBlock(class_1268 hand, class_3965 hit) {
        if (field_14140.interactBlock(hand, hit).method_23666()) {
            field_14140.method_23667(hand, true);
        }
        method_14364(new class_2626(field_14140.field_6002, hit.method_17777()));
        method_14364(new class_2626(field_14140.field_6002, hit.method_17777().method_10093(hit.method_17780())));
    }

    /** The game's own entity use packet: at a point when one is given, else plain. */
    void onUseEntity(int entityId, class_1268 hand, class_243 hitPos) {
        class_1297 entity = field_14140.field_6002.method_8469(entityId);
        if (entity != null && (hitPos != null ? entity.method_5664(field_14140, hitPos, hand)
                : field_14140.interactEntity(entity, hand)).method_23666()) {
            field_14140.method_23667(hand, true);
        }
    }
}
