/*
 * Same wire layout as UseBlockC2SPacket, a block target then a hand, but applying it calls
 * dik$useItemOnBlock on the listener, which must implement DIKPacketListener.
 */
package com.gitlab.lorvaren.dik.network;

import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_2540;
import net.minecraft.class_2547;
import net.minecraft.class_3965;

/**
 * Packet from client to server for interacting with block while holding an item.
 */
public final class UseItemOnBlockC2SPacket implements DIKPacket {
    private class_3965 target;
    private class_1268 hand;

    /**
     * Left empty for the Networking factory; read supplies both fields.
     */
    UseItemOnBlockC2SPacket() {

    }

    public UseItemOnBlockC2SPacket(class_3965 target, class_1268 hand) {
        this.target = target;
        this.hand = hand;
    }

    @Override
    public void read(class_2540 buf) {
        // Order must mirror write, target first, then hand.
        target = buf.method_17814();
        hand = buf.method_10818(class_1268.class);
    }

    @Override
    public void write(class_2540 buf) {
        buf.method_17813(target);
        buf.method_10817(hand);
    }

    @Override
    public void apply(class_1657 player, class_2547 listener) {
        ((DIKPacketListener) listener).dik$useItemOnBlock(target, hand);
    }
}
