package com.gitlab.lorvaren.dik;

import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.minecraft.class_1269;
import net.minecraft.class_638;

/** Loaded into the game: answers entity uses on both sides, block uses on the client, as a test sets. */
public final class TestListener {
    private static class_1269 answer = class_1269.field_5811;

    static {
        UseBlockCallback.EVENT.register((player, world, hand, hit) -> world instanceof class_638 ? answer : class_1269.field_5811);
        UseEntityCallback.EVENT.register((player, world, hand, entity, hit) -> answer);
    }

    public static void answer(String result) {
        answer = class_1269.valueOf(result);
    }
}
