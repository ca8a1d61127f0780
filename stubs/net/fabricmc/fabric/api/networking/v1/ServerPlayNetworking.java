// Stand-in for Fabric API's ServerPlayNetworking: custom payloads between the server and one player.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayNetworking {
    private static final Map<class_2960, PlayChannelHandler> RECEIVERS = new HashMap<>();

    private ServerPlayNetworking() {
    }

    public static boolean registerGlobalReceiver(class_2960 channel, PlayChannelHandler handler) {
        return RECEIVERS.putIfAbsent(channel, handler) == null;
    }

    public static void send(class_3222 player, class_2960 channel, class_2540 buf) {
        player.field_6002.log("sends " + channel + " (" + buf.readableBytes() + " bytes)");
        player.field_13987.send(client -> ClientPlayNetworking.receive(client, channel, buf));
    }

    /** The game stand-in's connection hands each payload from the client here; a vanilla server drops it. */
    public static void receive(class_3244 handler, class_2960 channel, class_2540 buf) {
        PlayChannelHandler receiver = handler.server.modded ? RECEIVERS.get(channel) : null;
        if (receiver != null) {
            receiver.receive(handler.server, handler.field_14140, handler, buf, null);
        }
    }

    @FunctionalInterface
    public interface PlayChannelHandler {
        void receive(MinecraftServer server, class_3222 player, class_3244 handler, class_2540 buf,
                PacketSender responseSender);
    }
}
