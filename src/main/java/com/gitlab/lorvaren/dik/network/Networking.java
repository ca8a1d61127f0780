/*
 * Moves mod packets over one channel. Each packet class is bound to a byte id at class load;
 * sending writes that id and then the packet's fields, and receiving reads the id, builds an empty
 * instance from the matching factory, lets it read the rest, then queues apply on the client or
 * server executor. Both sides need the same registration order so the ids match.
 */
package com.gitlab.lorvaren.dik.network;

import it.unimi.dsi.fastutil.bytes.Byte2ObjectMap;
import it.unimi.dsi.fastutil.bytes.Byte2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2ByteMap;
import it.unimi.dsi.fastutil.objects.Object2ByteOpenHashMap;

import java.util.function.Supplier;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1657;
import net.minecraft.class_2540;
import net.minecraft.class_2547;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public final class Networking {
    /** The mod channel identifier. */
    public static final class_2960 MOD_CHANNEL_ID = new class_2960("dik", "play");

    /**
     * Lookup keyed by the exact runtime class, used when sending.
     */
    private static final Object2ByteMap<Class<? extends DIKPacket>> classToIdMap = new Object2ByteOpenHashMap<>();
    /**
     * Reverse lookup used when receiving.
     */
    private static final Byte2ObjectMap<Supplier<? extends DIKPacket>> idToFactoryMap = new Byte2ObjectOpenHashMap<>();

    private static <T extends DIKPacket> void registerPacket(byte id, Class<T> clazz, Supplier<T> factory) {
        // Only a repeated class is rejected; ids stay distinct because the static block increments
        // its counter for each call.
        if (classToIdMap.containsKey(clazz))
            throw new IllegalArgumentException("Packet type already registered");

        classToIdMap.put(clazz, id);
        idToFactoryMap.put(id, factory);
    }

    static {
        // Starts at -1 so the first pre-increment gives 0: EnableModS2CPacket is 0 and the five
        // client packets get 1 through 5 in listing order, so reordering these lines changes the
        // wire ids.
        byte id = -1;

        registerPacket(++id, EnableModS2CPacket.class, EnableModS2CPacket::new);

        registerPacket(++id, UseBlockC2SPacket.class, UseBlockC2SPacket::new);
        registerPacket(++id, UseEntityAtC2SPacket.class, UseEntityAtC2SPacket::new);
        registerPacket(++id, UseEntityC2SPacket.class, UseEntityC2SPacket::new);
        registerPacket(++id, UseItemOnBlockC2SPacket.class, UseItemOnBlockC2SPacket::new);
        registerPacket(++id, UseItemOnEntityC2SPacket.class, UseItemOnEntityC2SPacket::new);
    }

    @Environment(EnvType.CLIENT)
    public static void sendToServer(DIKPacket packet) {
        ClientPlayNetworking.send(MOD_CHANNEL_ID, byteBufFromPacket(packet));
    }

    public static void sendToClient(DIKPacket packet, class_3222 player) {
        ServerPlayNetworking.send(player, MOD_CHANNEL_ID, byteBufFromPacket(packet));
    }

    @Environment(EnvType.CLIENT)
    public static void receiveFromServer(class_310 client, class_2547 listener, class_2540 buf) {
        DIKPacket packet = packetFromByteBuf(buf);
        // The player is captured now, before the task runs on the client thread.
        class_1657 player = client.field_1724;
        client.execute(() -> packet.apply(player, listener));
    }

    public static void receiveFromClient(MinecraftServer server, class_2547 listener, class_2540 buf,
            class_3222 player) {
        DIKPacket packet = packetFromByteBuf(buf);
        server.execute(() -> packet.apply(player, listener));
    }

    private static class_2540 byteBufFromPacket(DIKPacket packet) {
        if (!classToIdMap.containsKey(packet.getClass()))
            throw new IllegalArgumentException("Unregistered packet type: " + packet.getClass().getName());

        class_2540 buf = PacketByteBufs.create();
        // getClass is the exact class, so UseEntityAtC2SPacket gets its own id even though it
        // extends UseEntityC2SPacket.
        buf.writeByte(classToIdMap.getByte(packet.getClass()));
        packet.write(buf);

        return buf;
    }

    private static DIKPacket packetFromByteBuf(class_2540 buf) {
        byte id = buf.readByte();

        // An unknown id throws IllegalArgumentException out of the receive method before anything
        // is scheduled.
        if (!idToFactoryMap.containsKey(id))
            throw new IllegalArgumentException("Unregistered packet id: " + id);

        DIKPacket packet = idToFactoryMap.get(id).get();
        packet.read(buf);

        return packet;
    }
}
