/*
 * Carries the entity id, hand and sneak flag in the same layout as UseEntityC2SPacket, but the
 * server resolves the id through the receiving player and passes the result to
 * dik$useItemOnEntity.
 */
package com.gitlab.lorvaren.dik.network;

import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_2540;
import net.minecraft.class_2547;

/**
 * Packet from client to server for interacting with entity while holding an item.
 */
public final class UseItemOnEntityC2SPacket implements DIKPacket {
    private int entityId;
    private class_1268 hand;
    private boolean playerSneaking;

    UseItemOnEntityC2SPacket() {

    }

    public UseItemOnEntityC2SPacket(class_1297 entity, class_1268 hand, boolean playerSneaking) {
        // The entity itself is not sent; only its id from method_5628 is.
        this.entityId = entity.method_5628();
        this.hand = hand;
        this.playerSneaking = playerSneaking;
    }

    @Override
    public void read(class_2540 buf) {
        // Reads the id, hand and flag in exactly the order write produces them; a mismatch would
        // misalign every later field.
        entityId = buf.method_10816();
        hand = buf.method_10818(class_1268.class);
        playerSneaking = buf.readBoolean();
    }

    @Override
    public void write(class_2540 buf) {
        buf.method_10804(entityId);
        buf.method_10817(hand);
        buf.writeBoolean(playerSneaking);
    }

    @Override
    public void apply(class_1657 player, class_2547 listener) {
        ((DIKPacketListener) listener).dik$useItemOnEntity(player.method_5770().method_8469(entityId), hand,
                playerSneaking);
    }
}
