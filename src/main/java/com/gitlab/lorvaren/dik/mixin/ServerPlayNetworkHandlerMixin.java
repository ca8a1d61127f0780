/*
 * Adds server handling for the DIK packets to the play network handler. Each of the five listener
 * methods casts field_14140.field_13974 to DIKInteractionManager and hands the matching call to
 * one of two shared helpers, interactWithBlock or interactWithEntity. The helpers do the checks
 * around the interaction and the follow-up work: the build-height message, the distance and
 * permission checks, criteria and the hand swing. The block helper also resends two block states
 * to the client. The cast only works if field_13974's class has
 * ServerPlayerInteractionManagerMixin applied.
 */
package com.gitlab.lorvaren.dik.mixin;

import com.gitlab.lorvaren.dik.DIKInteractionManager;
import com.gitlab.lorvaren.dik.network.DIKPacketListener;

import java.util.function.Supplier;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_156;
import net.minecraft.class_1657;
import net.minecraft.class_174;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2556;
import net.minecraft.class_2588;
import net.minecraft.class_2626;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_3965;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;

@Mixin(class_3244.class)
public final class ServerPlayNetworkHandlerMixin implements DIKPacketListener {
    @Shadow
    public class_3222 field_14140;

    @Shadow
    private class_243 field_14119;

    @Shadow
    private static boolean method_27913(class_3222 player, class_1799 stack) {
        return false;
    }

    @Override
    public void dik$useBlock(class_3965 target, class_1268 hand) {
        // The method reference matches BlockInteraction, so the same helper serves both block
        // entry points.
        interactWithBlock(target, hand, ((DIKInteractionManager) field_14140.field_13974)::dik$useBlock);
    }

    @Override
    public void dik$useItemOnBlock(class_3965 target, class_1268 hand) {
        interactWithBlock(target, hand, ((DIKInteractionManager) field_14140.field_13974)::dik$useItemOnBlock);
    }

    @Unique
    private void interactWithBlock(class_3965 target, class_1268 hand, BlockInteraction interaction) {
        class_3218 world = field_14140.method_14220();
        class_2338 pos = target.method_17777();
        class_2350 direction = target.method_17780();
        // Called before the height and distance checks, so it runs even when the request is then
        // rejected.
        field_14140.method_14234();
        int height = field_14140.field_6002.method_31600();
        // Example: if method_31600 gives 256, a block at y 256 is refused and the message names
        // 255 (height - 1) as the limit.
        if (pos.method_10264() >= height) {
            field_14140.method_14254(new class_2588("build.tooHigh", height - 1).method_27692(class_124.field_1061),
                    class_2556.field_11733, class_156.field_25140);
        } else if (field_14119 == null && field_14140.method_5649(pos.method_10263() + 0.5,
                pos.method_10264() + 0.5, pos.method_10260() + 0.5) < 64.0) {
            // When method_8505 refuses the player at pos, nothing runs, but the block updates
            // below are still sent.
            if (world.method_8505(field_14140, pos)) {
                class_1269 result = interaction.apply(target, world, field_14140, hand);
                // The message replaces the swing only if all of these hold: the clicked face is
                // field_11036, the result was not accepted, the block sits on or above the top row
                // (height - 1), and method_27913 holds for the held stack. With height 256 this
                // means clicking that face of a block at y 255.
                if (direction == class_2350.field_11036 && !result.method_23665() && pos.method_10264() >= height - 1
                        && method_27913(field_14140, field_14140.method_5998(hand))) {
                    field_14140.method_14254(new class_2588("build.tooHigh", height - 1).method_27692(class_124.field_1061),
                            class_2556.field_11733, class_156.field_25140);
                } else if (result.method_23666()) {
                    field_14140.method_23667(hand, true);
                }
            }
        }

        // Both updates are sent on every path, including rejections. They cover pos and its
        // neighbour on the clicked face, so the client's guesses for both blocks are replaced by
        // the server's state.
        field_14140.field_13987.method_14364(new class_2626(world, pos));
        field_14140.field_13987.method_14364(new class_2626(world, pos.method_10093(direction)));
    }

    @Override
    public void dik$useEntityAt(class_1297 target, class_1268 hand, boolean playerSneaking, class_243 hitVec) {
        interactWithEntity(target, hand, playerSneaking, () -> ((DIKInteractionManager)field_14140.field_13974)
                .dik$useEntityAt(target, field_14140, hand, hitVec));
    }

    @Override
    public void dik$useEntity(class_1297 target, class_1268 hand, boolean playerSneaking) {
        interactWithEntity(target, hand, playerSneaking, () -> ((DIKInteractionManager)field_14140.field_13974)
                .dik$useEntity(target, field_14140, hand));
    }

    @Override
    public void dik$useItemOnEntity(class_1297 target, class_1268 hand, boolean playerSneaking) {
        interactWithEntity(target, hand, playerSneaking, () -> ((DIKInteractionManager)field_14140.field_13974)
                .dik$useItemOnEntity(target, field_14140, hand));
    }

    @Unique
    private void interactWithEntity(class_1297 target, class_1268 hand, boolean playerSneaking,
                                    Supplier<class_1269> interaction) {
        field_14140.method_14234();
        // The client-sent sneaking flag is applied before the range check, so it takes effect even
        // for a null or distant target.
        field_14140.method_5660(playerSneaking);
        // A null target, or a method_5858 value of 36.0 or more, ends the request silently: no
        // interaction, criterion or swing.
        if (target == null || field_14140.method_5858(target) >= 36.0) {
            return;
        }
        // The copy is taken before the interaction can change or use up the held stack, so the
        // criterion sees the stack as it was.
        class_1799 stackCopy = field_14140.method_5998(hand).method_7972();
        class_1269 result = interaction.get();
        if (result.method_23665()) {
            // The criterion fires on any accepted result. The swing additionally needs
            // method_23666.
            class_174.field_25694.method_30097(field_14140, stackCopy, target);
            if (result.method_23666()) {
                field_14140.method_23667(hand, true);
            }
        }
    }

    @Unique
    private interface BlockInteraction {
        class_1269 apply(class_3965 target, class_1937 world, class_1657 player, class_1268 hand);
    }
}
