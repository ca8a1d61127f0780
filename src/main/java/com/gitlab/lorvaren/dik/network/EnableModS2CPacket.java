/*
 * Carries no payload; applying it on the receiving side switches the mod on through
 * DIK.setEnabled.
 */
package com.gitlab.lorvaren.dik.network;

import com.gitlab.lorvaren.dik.DIK;

import net.minecraft.class_1657;
import net.minecraft.class_2540;
import net.minecraft.class_2547;

/**
 * Enable player-side part of DIK mod.
 */
public final class EnableModS2CPacket implements DIKPacket {
    /**
     * Nothing to decode, so only the id byte travels.
     */
    @Override
    public void read(class_2540 buf) {
    }

    @Override
    public void write(class_2540 buf) {
    }

    @Override
    public void apply(class_1657 player, class_2547 listener) {
        DIK.setEnabled(true);
    }
}
