package com.gitlab.lorvaren.dik;

import com.gitlab.lorvaren.dik.network.Networking;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_304;

/**
 * Client entrypoint: registers the interaction key and the client side of the mod channel.
 */
@Environment(EnvType.CLIENT)
public final class DIKClient implements ClientModInitializer {
    /** GLFW's key code for R, which vanilla leaves free. */
    private static final int KEY_R = 82;

    private static class_304 interactionKey;

    public static class_304 getInteractionKey() {
        return interactionKey;
    }

    @Override
    public void onInitializeClient() {
        interactionKey = KeyBindingHelper.registerKeyBinding(
                new class_304("key.dik.interact", KEY_R, "key.categories.gameplay"));
        ClientPlayNetworking.registerGlobalReceiver(Networking.MOD_CHANNEL_ID,
                (client, handler, buf, responseSender) -> Networking.receiveFromServer(client, handler, buf));
        // A later server without the mod must get vanilla behaviour.
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> DIK.setEnabled(false));
    }
}
