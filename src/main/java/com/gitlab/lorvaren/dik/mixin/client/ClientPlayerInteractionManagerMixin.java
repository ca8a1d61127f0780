/*
 * Client counterpart of ServerPlayerInteractionManagerMixin. Each method runs the interaction
 * locally as a prediction and sends the matching C2S packet so that ServerPlayNetworkHandlerMixin
 * repeats it on the server. Every method calls method_2911 first. The block methods return
 * field_5814, with no callback and no packet, when the world's method_8621 rejects the position.
 * When a Fabric callback returns something other than field_5811, a packet goes out only for
 * field_5812. After that the rules differ per method. dik$useBlock sends only when the interaction
 * succeeds or the mode is field_9219. dik$useItemOnBlock and dik$useEntityAt always send. The two
 * entity-only methods send before any local check.
 */
package com.gitlab.lorvaren.dik.mixin.client;

import com.gitlab.lorvaren.dik.DIKInteractionManager;
import com.gitlab.lorvaren.dik.network.Networking;
import com.gitlab.lorvaren.dik.network.UseBlockC2SPacket;
import com.gitlab.lorvaren.dik.network.UseEntityAtC2SPacket;
import com.gitlab.lorvaren.dik.network.UseEntityC2SPacket;
import com.gitlab.lorvaren.dik.network.UseItemOnBlockC2SPacket;
import com.gitlab.lorvaren.dik.network.UseItemOnEntityC2SPacket;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1934;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3965;
import net.minecraft.class_3966;
import net.minecraft.class_636;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Environment(EnvType.CLIENT)
@Mixin(class_636.class)
public abstract class ClientPlayerInteractionManagerMixin implements DIKInteractionManager {
    @Shadow
    private class_1934 field_3719;

    @Shadow
    public abstract void method_2911();

    @Override
    public class_1269 dik$useBlock(class_3965 blockHitResult, class_1937 world, class_1657 player, class_1268 hand) {
        method_2911();
        class_2338 pos = blockHitResult.method_17777();
        // Rejected positions give field_5814. MinecraftClientMixin.useBlock stops on that value
        // instead of trying the other hand.
        if (!world.method_8621().method_11952(pos)) {
            return class_1269.field_5814;
        }

        class_1269 result = UseBlockCallback.EVENT.invoker().interact(player, world, hand, blockHitResult);
        if (result != class_1269.field_5811) {
            // Non-pass callback results other than field_5812 stay local, and the server is never
            // asked. For field_5812 the server runs the callbacks again itself.
            if (result == class_1269.field_5812) {
                Networking.sendToServer(new UseBlockC2SPacket(blockHitResult, hand));
            }

            return result;
        }

        // In field_9219 mode the packet is sent and field_5812 is reported without running the
        // block locally. The server then decides what opens.
        if (this.field_3719 == class_1934.field_9219) {
            Networking.sendToServer(new UseBlockC2SPacket(blockHitResult, hand));
            return class_1269.field_5812;
        }

        class_2680 blockState = world.method_8320(pos);
        result = blockState.method_26174(world, player, hand, blockHitResult);
        // The packet is only sent when the local block use is accepted. A failed local prediction
        // means the server never tries.
        if (result.method_23665()) {
            Networking.sendToServer(new UseBlockC2SPacket(blockHitResult, hand));
            return result;
        }

        return class_1269.field_5811;
    }

    @Override
    public class_1269 dik$useItemOnBlock(class_3965 blockHitResult, class_1937 world, class_1657 player, class_1268 hand) {
        method_2911();
        class_2338 pos = blockHitResult.method_17777();
        if (!world.method_8621().method_11952(pos)) {
            return class_1269.field_5814;
        }

        class_1269 result = UseBlockCallback.EVENT.invoker().interact(player, world, hand, blockHitResult);
        if (result != class_1269.field_5811) {
            if (result == class_1269.field_5812) {
                Networking.sendToServer(new UseItemOnBlockC2SPacket(blockHitResult, hand));
            }

            return result;
        }

        if (this.field_3719 == class_1934.field_9219) {
            Networking.sendToServer(new UseItemOnBlockC2SPacket(blockHitResult, hand));
            return class_1269.field_5812;
        }

        class_1799 stack = player.method_5998(hand);
        // Sent before the empty-stack and item checks, so the server hears of every use that
        // reaches this point. The server repeats those checks itself.
        Networking.sendToServer(new UseItemOnBlockC2SPacket(blockHitResult, hand));
        if (stack.method_7960() || player.method_7357().method_7904(stack.method_7909())) {
            return class_1269.field_5811;
        }

        // Mirrors the server's method_14268 branch: the count is saved and restored around
        // method_7981. For example, 64 placed down to 63 is reset to 64.
        if (this.field_3719.method_8386()) {
            int count = stack.method_7947();
            result = stack.method_7981(new class_1838(player, hand, blockHitResult));
            stack.method_7939(count);
            return result;
        }

        return stack.method_7981(new class_1838(player, hand, blockHitResult));
    }

    @Override
    public class_1269 dik$useEntityAt(class_1297 entity, class_1657 player, class_1268 hand, class_243 hitVec) {
        method_2911();
        class_1269 result = UseEntityCallback.EVENT.invoker().interact(player, player.method_5770(), hand, entity,
                new class_3966(entity, hitVec.method_1031(entity.method_23317(), entity.method_23318(), entity.method_23321())));
        if (result != class_1269.field_5811) {
            if (result == class_1269.field_5812) {
                Networking.sendToServer(
                        new UseEntityAtC2SPacket(entity, hand, player.method_5715(), hitVec));
            }

            return result;
        }

        // Once the callbacks pass, the packet is always sent, before the mode check. method_5715
        // supplies the sneaking flag that the server applies with method_5660.
        Networking.sendToServer(new UseEntityAtC2SPacket(entity, hand, player.method_5715(), hitVec));
        if (this.field_3719 == class_1934.field_9219) {
            return class_1269.field_5811;
        }

        return entity.method_5664(player, hitVec, hand);
    }

    @Override
    public class_1269 dik$useEntity(class_1297 entity, class_1657 player, class_1268 hand) {
        method_2911();
        // Sent before any local check. The server handler runs its own range and mode checks.
        Networking.sendToServer(new UseEntityC2SPacket(entity, hand, player.method_5715()));
        if (this.field_3719 == class_1934.field_9219) {
            return class_1269.field_5811;
        }

        class_1799 stack = player.method_5998(hand);
        int count = stack.method_7947();
        class_1269 result = entity.method_5688(player, hand);
        if (result.method_23665()) {
            // Same count restoration as the server version: only while the identical stack object
            // is held and has shrunk.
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
        method_2911();
        Networking.sendToServer(new UseItemOnEntityC2SPacket(entity, hand, player.method_5715()));
        if (this.field_3719 == class_1934.field_9219) {
            return class_1269.field_5811;
        }

        class_1799 stack = player.method_5998(hand);
        class_1799 stackCopy = stack.method_7972();
        if (stack.method_7960() || !(entity instanceof class_1309)) {
            return class_1269.field_5811;
        }

        if (player.method_31549().field_7477) {
            // With field_7477 set the copy is used, so the locally held stack is not consumed.
            stack = stackCopy;
        }

        class_1269 result = stack.method_7920(player, (class_1309)entity, hand);
        if (result.method_23665()) {
            if (stack.method_7960() && !player.method_31549().field_7477) {
                // An emptied real stack is cleared from the hand with field_8037.
                player.method_6122(hand, class_1799.field_8037);
            }

            return result;
        }

        return class_1269.field_5811;
    }
}
