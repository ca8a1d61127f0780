package com.gitlab.lorvaren.dik.network;

import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_243;
import net.minecraft.class_3965;

/**
 * Interface for network handler capable of handling custom packets used by this mod.
 */
public interface DIKPacketListener {
    /**
     * Use block on specified hand.
     * 
     * @param target block to use.
     * @param hand Hand to perform the action under.
     */
    void dik$useBlock(class_3965 target, class_1268 hand);

    /**
     * Use item on block on specified hand.
     * 
     * @param target block to use on.
     * @param hand Hand to perform the action under.
     */
    void dik$useItemOnBlock(class_3965 target, class_1268 hand);

    /**
     * Interact entity at specific point using specific hand.
     *
     * @param entity entity to interact with.
     * @param hand Hand to perform the action under.
     * @param playerSneaking whether the player is sneaking.
     * @param position position of the interaction.
     */
    void dik$useEntityAt(class_1297 entity, class_1268 hand, boolean playerSneaking, class_243 position);

    /**
     * Interact entity using specific hand.
     *
     * @param entity entity to interact with.
     * @param hand Hand to perform the action under.
     * @param playerSneaking whether the player is sneaking.
     */
    void dik$useEntity(class_1297 entity, class_1268 hand, boolean playerSneaking);

    /**
     * Use item stack on entity on specified hand.
     * 
     * @param entity entity to interact with.
     * @param hand Hand to perform the action under.
     * @param playerSneaking whether the player is sneaking.
     */
    void dik$useItemOnEntity(class_1297 entity, class_1268 hand, boolean playerSneaking);
}
