/*
 * Declares the five interaction entry points that ServerPlayerInteractionManagerMixin and
 * ClientPlayerInteractionManagerMixin implement and that the network handler and client input code
 * reach through casts; each returns an ActionResult.
 */
package com.gitlab.lorvaren.dik;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_3965;

public interface DIKInteractionManager {
    class_1269 dik$useBlock(class_3965 blockHitResult, class_1937 world, class_1657 player, class_1268 hand);

    class_1269 dik$useItemOnBlock(class_3965 blockHitResult, class_1937 world, class_1657 player, class_1268 hand);

    /**
     * hitVec is relative to the entity's position, not an absolute world point.
     */
    class_1269 dik$useEntityAt(class_1297 entity, class_1657 player, class_1268 hand, class_243 hitVec);

    class_1269 dik$useEntity(class_1297 entity, class_1657 player, class_1268 hand);

    class_1269 dik$useItemOnEntity(class_1297 entity, class_1657 player, class_1268 hand);
}
