package com.gitlab.lorvaren.dik.network;

import net.minecraft.class_1657;
import net.minecraft.class_2540;
import net.minecraft.class_2547;

/**
 * Interface for custom packets used by this mod.
 */
interface DIKPacket {
    /** Read the packet. */
    void read(class_2540 buf);

    /** Write the packet. */
    void write(class_2540 buf);

    /** Apply the packet. */
    void apply(class_1657 player, class_2547 listener);
}
