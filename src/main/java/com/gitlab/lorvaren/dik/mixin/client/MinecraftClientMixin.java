/*
 * Hooks the client input loop so that a separate key, from DIKClient.getInteractionKey, performs
 * the block and entity interactions, while vanilla's use path in doItemUse is redirected to the
 * item-only steps. Each tick, doInteraction drains queued key presses and repeats while the key is
 * held and field_1752 is 0. interact picks the block or entity under field_1765 and tries each
 * hand until one is accepted. field_1752 is shared with the vanilla use handling: interact sets it
 * to 4, and the held-key repeat waits for it to return to 0. When DIK.isEnabled() is false,
 * interact calls method_1583 and all three redirects call the vanilla methods, so the key behaves
 * as a plain use key.
 */
package com.gitlab.lorvaren.dik.mixin.client;

import com.gitlab.lorvaren.dik.DIK;
import com.gitlab.lorvaren.dik.DIKClient;
import com.gitlab.lorvaren.dik.DIKInteractionManager;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3965;
import net.minecraft.class_3966;
import net.minecraft.class_636;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_757;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.Slice;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_310.class)
public abstract class MinecraftClientMixin {
    @Shadow
    public class_757 field_1773;

    @Shadow
    public class_636 field_1761;

    @Shadow
    public class_638 field_1687;

    @Shadow
    public class_746 field_1724;

    @Shadow
    public class_239 field_1765;

    @Shadow
    private int field_1752;

    /**
     * Handles the interaction key each tick, right after the vanilla use key handling,
     * unless the player is using an item.
     *
     * @param info callback info
     */
    @Inject(method = "handleInputEvents()V",
            slice = @Slice(
                    from = @At(value = "FIELD", target = "Lnet/minecraft/client/MinecraftClient;itemUseCooldown:I"),
                    to = @At(value = "INVOKE", target = "Lnet/minecraft/client/MinecraftClient;handleBlockBreaking(Z)V")),
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/client/MinecraftClient;doItemUse()V",
                    ordinal = 0,
                    shift = At.Shift.BY, by = 2)
    )
    private void doInteraction(CallbackInfo info) {
        // While method_6115 holds for the player, the key is ignored and queued presses stay
        // queued for a later tick.
        if (field_1724.method_6115()) {
            return;
        }

        class_304 key = DIKClient.getInteractionKey();
        // Each queued press yields one interact call, so two presses in one tick give two
        // interactions.
        while (key.method_1436()) {
            interact();
        }
        // Keep interacting while the key is held, once the cooldown has run out
        if (this.field_1752 == 0 && key.method_1434()) {
            interact();
        }
    }

    @Unique
    private void interact() {
        // When disabled, every press of the key goes to method_1583 instead.
        if (!DIK.isEnabled()) {
            method_1583();
            return;
        }

        // Returns before the cooldown is set, so a held key tries again on the next tick.
        if (field_1761.method_2923()) {
            return;
        }

        // Set before the target checks, so a press that hits nothing, or happens while method_3144
        // holds, still delays the held-key repeat.
        this.field_1752 = 4;
        if (field_1765 == null || field_1724.method_3144()) {
            return;
        }

        // Only block hits and entity hits lead to an interaction; any other hit type does nothing.
        switch (field_1765.method_17783()) {
            case field_1332:
                useBlock((class_3965)field_1765);
                break;
            case field_1331:
                useEntity((class_3966)field_1765);
                break;
            default:
                break;
        }
    }

    @Unique
    private void useBlock(class_3965 target) {
        // Hands are tried in class_1268.values() order. An accepted result or field_5814 stops the
        // loop; a result such as field_5811 moves on to the next hand.
        for (class_1268 hand : class_1268.values()) {
            class_1799 stack = field_1724.method_5998(hand);
            // Counted before the call so a change in stack size can be detected afterwards.
            int count = stack.method_7947();
            class_1269 result = ((DIKInteractionManager) field_1761).dik$useBlock(target, field_1687, field_1724,
                    hand);
            if (result.method_23665()) {
                if (result.method_23666()) {
                    field_1724.method_6104(hand);
                    // method_3215 on field_1773.field_4012 runs only for a non-empty stack whose
                    // count changed, or when method_2914 holds.
                    if (!stack.method_7960() && (stack.method_7947() != count
                            || field_1761.method_2914())) {
                        field_1773.field_4012.method_3215(hand);
                    }
                }

                break;
            } else if (result == class_1269.field_5814) {
                break;
            }
        }
    }

    @Redirect(method = "doItemUse()V",
            at = @At(value = "INVOKE",
                     target = "Lnet/minecraft/client/network/ClientPlayerInteractionManager;interactBlock("
                            + "Lnet/minecraft/client/network/ClientPlayerEntity;"
                            + "Lnet/minecraft/client/world/ClientWorld;"
                            + "Lnet/minecraft/util/Hand;"
                            + "Lnet/minecraft/util/hit/BlockHitResult;"
                            + ")Lnet/minecraft/util/ActionResult;",
                     ordinal = 0))
    private class_1269 useItemOnBlock(class_636 interactionManager,
                                        class_746 player,
                                        class_638 world,
                                        class_1268 hand,
                                        class_3965 target) {
        // Replaces the first interactBlock call in doItemUse. When enabled, this call only uses
        // the held item on the block; the block's own use happens through the interaction key.
        return DIK.isEnabled()
                ? ((DIKInteractionManager)interactionManager)
                    .dik$useItemOnBlock(target, world, player, hand)
                : interactionManager.method_2896(player, world, hand, target);
    }

    @Unique
    private void useEntity(class_3966 target) {
        // For each hand, dik$useEntityAt is tried first and dik$useEntity only if it is not
        // accepted. Only an accepted result ends the loop, with a swing when method_23666 holds.
        for (class_1268 hand : class_1268.values()) {
            DIKInteractionManager interactionManager = (DIKInteractionManager)this.field_1761;
            class_1297 entity = target.method_17782();
            // Subtracting the entity's position makes the hit point relative, which is what the
            // interaction manager expects. For example, a hit at (10.3, 65.2, 10) on an entity at
            // (10, 64, 10) gives (0.3, 1.2, 0).
            class_243 hitVec = target.method_17784().method_1023(entity.method_23317(), entity.method_23318(), entity.method_23321());
            class_1269 result = interactionManager.dik$useEntityAt(entity, field_1724, hand, hitVec);
            if (!result.method_23665()) {
                result = interactionManager.dik$useEntity(entity, field_1724, hand);
            }

            if (result.method_23665()) {
                if (result.method_23666()) {
                    this.field_1724.method_6104(hand);
                }

                return;
            }
        }
    }

    @Redirect(method = "doItemUse()V",
            at = @At(value = "INVOKE",
                     target = "Lnet/minecraft/client/network/ClientPlayerInteractionManager;interactEntityAtLocation("
                            + "Lnet/minecraft/entity/player/PlayerEntity;"
                            + "Lnet/minecraft/entity/Entity;"
                            + "Lnet/minecraft/util/hit/EntityHitResult;"
                            + "Lnet/minecraft/util/Hand;"
                            + ")Lnet/minecraft/util/ActionResult;",
                     ordinal = 0))
    private class_1269 cancelUseEntity(class_636 interactionManager,
                                         class_1657 player,
                                         class_1297 entity,
                                         class_3966 target,
                                         class_1268 hand) {
        // When enabled, vanilla's interact-at-location step reports field_5811 and neither the
        // entity nor the server is contacted. Entity interaction is left to the interaction key.
        return DIK.isEnabled()
                ? class_1269.field_5811
                : interactionManager.method_2917(player, entity, target, hand);
    }

    @Redirect(method = "doItemUse()V",
            at = @At(value = "INVOKE",
                     target = "Lnet/minecraft/client/network/ClientPlayerInteractionManager;interactEntity ("
                            + "Lnet/minecraft/entity/player/PlayerEntity;"
                            + "Lnet/minecraft/entity/Entity;"
                            + "Lnet/minecraft/util/Hand;"
                            + ")Lnet/minecraft/util/ActionResult;",
                     ordinal = 0))
    private class_1269 useItemOnEntity(class_636 interactionManager,
                                         class_1657 player,
                                         class_1297 entity,
                                         class_1268 hand) {
        // When enabled, vanilla's interactEntity call becomes dik$useItemOnEntity, which only
        // applies the held item to a class_1309.
        return DIK.isEnabled()
                ? ((DIKInteractionManager)interactionManager).dik$useItemOnEntity(entity, player, hand)
                : interactionManager.method_2905(player, entity, hand);
    }

    @Shadow
    protected abstract void method_1583();
}
