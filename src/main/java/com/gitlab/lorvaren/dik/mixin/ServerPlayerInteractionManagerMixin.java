/*
 * Implements DIKInteractionManager on the server interaction manager. It splits vanilla's combined
 * right-click into separate steps: using a block on its own, using the held item on a block,
 * interacting with an entity at a point, interacting with the entity, and using the item on a
 * living entity. The block methods and dik$useEntityAt first run the Fabric callbacks and return
 * any result other than field_5811 at once. A field_14005 equal to field_9219 restricts what the
 * block methods do. Every method returns field_5811 when it does not act, which lets the client
 * and network code fall through to another hand or step.
 */
package com.gitlab.lorvaren.dik.mixin;

import com.gitlab.lorvaren.dik.DIKInteractionManager;

import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_174;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1934;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_3225;
import net.minecraft.class_3908;
import net.minecraft.class_3965;
import net.minecraft.class_3966;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(class_3225.class)
public abstract class ServerPlayerInteractionManagerMixin implements DIKInteractionManager {
    @Shadow
    private class_1934 field_14005;

    @Shadow
    public abstract boolean method_14268();

    @Override
    public class_1269 dik$useBlock(class_3965 blockHitResult, class_1937 world, class_1657 player, class_1268 hand) {
        class_1269 result = UseBlockCallback.EVENT.invoker().interact(player, world, hand, blockHitResult);
        // Any callback result other than field_5811 ends the method, so a listener can consume or
        // cancel the click before the block sees it.
        if (result != class_1269.field_5811) {
            return result;
        }

        class_2338 pos = blockHitResult.method_17777();
        class_2680 blockState = world.method_8320(pos);
        // In this mode the block's own use never runs. A non-null factory from method_26196 is
        // opened with method_17355 and reported as field_5812; otherwise field_5811 is returned so
        // another hand may be tried.
        if (this.field_14005 == class_1934.field_9219) {
            class_3908 nullableFactory = blockState.method_26196(world, pos);
            if (nullableFactory != null) {
                player.method_17355(nullableFactory);
                return class_1269.field_5812;
            }

            return class_1269.field_5811;
        }

        // Copied before method_26174 so the criterion receives the stack as it was before the
        // block used or changed it.
        class_1799 stackCopy = player.method_5998(hand).method_7972();
        result = blockState.method_26174(world, player, hand, blockHitResult);
        if (result.method_23665()) {
            // The cast needs the player to be a class_3222. This holds for calls from
            // ServerPlayNetworkHandlerMixin, which passes field_14140.
            class_174.field_24478.method_23889((class_3222)player, pos, stackCopy);
            return result;
        }

        // A block result that is not accepted is reported as field_5811 rather than as itself.
        return class_1269.field_5811;
    }

    @Override
    public class_1269 dik$useItemOnBlock(class_3965 blockHitResult, class_1937 world, class_1657 player, class_1268 hand) {
        class_1269 result = UseBlockCallback.EVENT.invoker().interact(player, world, hand, blockHitResult);
        if (result != class_1269.field_5811) {
            return result;
        }

        if (this.field_14005 == class_1934.field_9219) {
            return class_1269.field_5811;
        }

        class_1799 stack = player.method_5998(hand);
        // With an empty stack, or when method_7357().method_7904 holds for the item, the method
        // passes without using the item.
        if (stack.method_7960() || player.method_7357().method_7904(stack.method_7909())) {
            return class_1269.field_5811;
        }

        class_1799 stackCopy = stack.method_7972();
        // When method_14268 holds, the count is saved and put back after method_7981, so the use
        // never changes the stack size. For example, 16 placed down to 15 is reset to 16. Only the
        // count is restored.
        if (method_14268()) {
            int count = stack.method_7947();
            result = stack.method_7981(new class_1838(player, hand, blockHitResult));
            stack.method_7939(count);
        } else {
            result = stack.method_7981(new class_1838(player, hand, blockHitResult));
        }
        if (result.method_23665()) {
            class_174.field_24478.method_23889((class_3222)player, blockHitResult.method_17777(), stackCopy);
        }

        // Unlike dik$useBlock, a result that is not accepted is returned unchanged.
        return result;
    }

    @Override
    public class_1269 dik$useEntityAt(class_1297 entity, class_1657 player, class_1268 hand, class_243 hitVec) {
        class_1269 result = UseEntityCallback.EVENT.invoker().interact(player, player.method_5770(), hand, entity,
                new class_3966(entity, hitVec.method_1031(entity.method_23317(), entity.method_23318(), entity.method_23321())));
        if (result != class_1269.field_5811) {
            return result;
        }

        return entity.method_5664(player, hitVec, hand);
    }

    @Override
    public class_1269 dik$useEntity(class_1297 entity, class_1657 player, class_1268 hand) {
        // When method_7325 holds, an entity that is itself a class_3908 is only opened via
        // method_17355. The result is field_5811 either way.
        if (player.method_7325()) {
            if (entity instanceof class_3908) {
                player.method_17355((class_3908)entity);
            }

            return class_1269.field_5811;
        }

        class_1799 stack = player.method_5998(hand);
        // If method_31549().field_7477 holds and the same stack object is still in the hand with
        // fewer items, the count read here is written back. A stack that was swapped out is left
        // alone.
        int count = stack.method_7947();
        class_1269 result = entity.method_5688(player, hand);
        if (result.method_23665()) {
            if (player.method_31549().field_7477 && stack == player.method_5998(hand)
                            && stack.method_7947() < count) {
                stack.method_7939(count);
            }

            return result;
        }

        return class_1269.field_5811;
    }

    @Override
    public class_1269 dik$useItemOnEntity(class_1297 entity, class_1657 player, class_1268 hand) {
        if (player.method_7325()) {
            return class_1269.field_5811;
        }

        class_1799 stack = player.method_5998(hand);
        class_1799 stackCopy = stack.method_7972();
        // An empty stack, or a target that is not a class_1309, passes before anything is used.
        if (stack.method_7960() || !(entity instanceof class_1309)) {
            return class_1269.field_5811;
        }

        if (player.method_31549().field_7477) {
            // With field_7477 set the item acts on the copy, so the held stack is not consumed.
            stack = stackCopy;
        }

        class_1269 result = stack.method_7920(player, (class_1309)entity, hand);
        if (result.method_23665()) {
            // If the use emptied the real held stack, the hand slot is replaced with field_8037.
            if (stack.method_7960() && !player.method_31549().field_7477) {
                player.method_6122(hand, class_1799.field_8037);
            }

            return result;
        }

        return class_1269.field_5811;
    }
}
