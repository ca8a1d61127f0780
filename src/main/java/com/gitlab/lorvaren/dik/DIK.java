package com.gitlab.lorvaren.dik;

import com.gitlab.lorvaren.dik.network.EnableModS2CPacket;
import com.gitlab.lorvaren.dik.network.Networking;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;

/**
 * Main entrypoint. Holds whether the mod is enabled on this client, which the server turns on by
 * sending EnableModS2CPacket when the player joins.
 */
public final class DIK implements ModInitializer {
    private static boolean enabled;

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean enabled) {
        DIK.enabled = enabled;
    }

    @Override
    public void onInitialize() {
        ServerPlayNetworking.registerGlobalReceiver(Networking.MOD_CHANNEL_ID,
                (server, player, handler, buf, responseSender) -> Networking.receiveFromClient(server, handler, buf,
                        player));
        ServerPlayConnectionEvents.JOIN.register(
                (handler, sender, server) -> Networking.sendToClient(new EnableModS2CPacket(), handler.field_14140));
    }
}
