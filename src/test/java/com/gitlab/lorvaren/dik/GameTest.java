package com.gitlab.lorvaren.dik;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.util.Arrays;
import java.util.List;

import net.fabricmc.loader.standin.Launcher;

import org.junit.jupiter.api.Test;

/** Typed sessions in the game stand-in, with the mod loaded by the loader stand-in. */
class GameTest {
    private static final String LEVER = "join\ntick\nblock 0 64 2 lever\nlook block 0 64 2 north";
    private static final String VILLAGER = "join\ntick\nspawn villager 0.5 64 3.5\nlook entity 1";

    private static List<String> play(String... commands) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Launcher.boot().loadClass("net.minecraft.client.main.Main")
                .getMethod("run", BufferedReader.class, PrintStream.class)
                .invoke(null, new BufferedReader(new StringReader(String.join("\n", commands))), new PrintStream(out));
        return out.toString().lines().toList();
    }

    private static void has(List<String> out, String... lines) {
        for (String line : lines) {
            assertTrue(out.contains(line), line + " missing from " + out);
        }
    }

    private static void lacks(List<String> out, String... fragments) {
        for (String fragment : fragments) {
            assertFalse(out.stream().anyMatch(line -> line.contains(fragment)), fragment + " found in " + out);
        }
    }

    private static long count(List<String> out, String line) {
        return out.stream().filter(line::equals).count();
    }

    @Test
    void modLoads() throws Exception {
        ClassLoader game = Launcher.boot();
        Class<?> manager = game.loadClass("com.gitlab.lorvaren.dik.DIKInteractionManager");
        assertTrue(manager.isAssignableFrom(game.loadClass("net.minecraft.class_636")));
        assertTrue(manager.isAssignableFrom(game.loadClass("net.minecraft.class_3225")));
        assertTrue(game.loadClass("com.gitlab.lorvaren.dik.network.DIKPacketListener")
                .isAssignableFrom(game.loadClass("net.minecraft.class_3244")));
        assertTrue(Arrays.stream(game.loadClass("net.minecraft.class_310").getDeclaredMethods())
                .anyMatch(method -> method.getName().endsWith("doInteraction")));
        assertNotNull(game.loadClass("com.gitlab.lorvaren.dik.DIKClient").getMethod("getInteractionKey").invoke(null));
        has(play("join"), "[server] sends dik:play (1 bytes)");
    }

    @Test
    void onlyServerWithModTurnsDikOn() throws Exception {
        has(play(LEVER, "press interact", "tick"), "[client] sends dik:play (27 bytes)");
        List<String> out = play("join", "tick", "leave", "join vanilla", "tick", "block 0 64 2 lever",
                "look block 0 64 2 north", "press interact", "tick");
        lacks(out, "[client] sends dik:play");
        has(out, "[client] block 0 64 2 lever[on]", "[server] block 0 64 2 lever[on]");
    }

    @Test
    void interactionKeyUsesBlockNotItem() throws Exception {
        List<String> out = play(LEVER, "hold main stone 5", "press interact", "tick");
        has(out, "[client] block 0 64 2 lever[on]", "[client] swings main hand", "[client] sends dik:play (27 bytes)",
                "[server] block 0 64 2 lever[on]", "[server] criterion item_used_on_block 0 64 2 with stone x5",
                "[server] swings main hand", "[server] sends block update 0 64 2 lever[on]",
                "[server] sends block update 0 64 1 air");
        lacks(out, "stone x4", "block 0 64 1 stone");
        lacks(play("join", "tick", "block 0 64 2 stone", "look block 0 64 2 north", "press interact", "tick"),
                "[client] sends", "swings");
    }

    @Test
    void serverRefusesOutOfReach() throws Exception {
        has(play(LEVER.replace("64", "256"), "press interact", "tick"),
                "[server] action bar: build.tooHigh [255] red", "[server] sends block update 0 256 2 lever");
        List<String> far = play(LEVER, "at 0.5 64 10.5", "press interact", "tick");
        has(far, "[client] block 0 64 2 lever[on]", "[server] sends block update 0 64 2 lever",
                "[client] block 0 64 2 lever");
        lacks(far, "[server] block 0 64 2 lever[on]");
        lacks(play(LEVER.replace(" 2", " 100"), "press interact", "tick"), "[client] sends", "swings",
                "lever[on]");
    }

    @Test
    void spectatorOnlyOpensScreens() throws Exception {
        List<String> chest = play(LEVER.replace("lever", "chest"), "mode spectator", "press interact", "tick");
        has(chest, "[server] opens screen chest");
        lacks(chest, "[client] opens", "criterion");
        lacks(play(LEVER, "mode spectator", "press interact", "tick"), "[server] block 0 64 2 lever[on]");
        List<String> cart = play(VILLAGER.replace("villager", "chest_minecart"), "mode spectator", "press interact",
                "tick");
        has(cart, "[server] opens screen 1 chest_minecart");
        lacks(cart, "[client] opens", "criterion", "swings");
    }

    @Test
    void interactionKeyUsesEntity() throws Exception {
        List<String> stand = play(VILLAGER.replace("villager", "armor_stand").replace("entity 1", "entity 1 0.75 65 3.5"),
                "press interact", "tick");
        has(stand, "[client] entity 1 armor_stand used at 0.25 1.0 0.0", "[client] sends dik:play (16 bytes)",
                "[server] entity 1 armor_stand used at 0.25 1.0 0.0");
        lacks(stand, "(4 bytes)");
        List<String> villager = play(VILLAGER, "sneak on", "press interact", "tick");
        has(villager, "[client] opens screen villager trade", "[client] sends dik:play (4 bytes)",
                "[server] entity 0 player sneaks", "[server] opens screen villager trade",
                "[server] criterion player_interacted_with_entity 1 villager with empty", "[server] swings main hand");
        lacks(play(VILLAGER.replace("3.5", "6.5"), "press interact", "tick"), "[server] opens", "[server] swings");
    }

    @Test
    void heldKeyRepeatsAfterCooldown() throws Exception {
        List<String> out = play(LEVER, "down interact", "tick 9", "up interact", "tick 9");
        assertEquals(3, count(out, "[server] swings main hand"), out::toString);
        String noTarget = LEVER + "\nlook none\ndown interact\ntick\nlook block 0 64 2 north\ntick 3";
        lacks(play(noTarget), "swings");
        has(play(noTarget, "tick"), "[client] swings main hand");
    }

    @Test
    void eventListenersAnswerFirst() throws Exception {
        Class<?> listener = Launcher.boot().loadClass("com.gitlab.lorvaren.dik.TestListener");
        try {
            listener.getMethod("answer", String.class).invoke(null, "field_21466");
            List<String> consumed = play(LEVER, "press interact", "tick");
            lacks(consumed, "lever[on]", "sends dik:play (27", "swings");
            listener.getMethod("answer", String.class).invoke(null, "field_5812");
            List<String> success = play(VILLAGER, "press interact", "tick");
            has(success, "[client] sends dik:play (16 bytes)", "[client] swings main hand",
                    "[server] swings main hand");
            lacks(success, "opens");
            List<String> item = play(LEVER, "hold main stone 5", "press use", "tick");
            has(item, "[server] block 0 64 1 stone");
            lacks(item, "lever[on]");
        } finally {
            listener.getMethod("answer", String.class).invoke(null, "field_5811");
        }
    }

    @Test
    void useKeyUsesHeldItemOnBlock() throws Exception {
        List<String> out = play(LEVER, "hold main stone 5", "press use", "tick");
        has(out, "[client] block 0 64 1 stone", "[client] main hand: stone x4", "[server] block 0 64 1 stone",
                "[server] criterion item_used_on_block 0 64 2 with stone x5", "[server] main hand: stone x4");
        lacks(out, "lever[on]");
        List<String> creative = play(LEVER, "mode creative", "hold main stone 5", "press use", "tick");
        has(creative, "[server] block 0 64 1 stone");
        lacks(creative, "stone x4");
        has(play(LEVER, "press use", "tick"), "[client] sends dik:play (27 bytes)", "[server] sends block update 0 64 1 air");
        List<String> spectator = play(LEVER, "mode spectator", "hold main stone 5", "press use", "tick");
        has(spectator, "[client] sends dik:play (27 bytes)", "[client] swings main hand");
        lacks(spectator, "block 0 64 1 stone", "[server] swings");
    }

    @Test
    void useKeyUsesHeldItemOnEntity() throws Exception {
        List<String> out = play(VILLAGER, "hold main name_tag", "press use", "tick");
        has(out, "[client] entity 1 villager named", "[client] main hand: empty", "[server] entity 1 villager named",
                "[server] criterion player_interacted_with_entity 1 villager with name_tag x1",
                "[server] main hand: empty");
        lacks(out, "opens");
        lacks(play(VILLAGER, "mode creative", "hold main name_tag", "press use", "tick"), "main hand: empty");
        lacks(play(VILLAGER.replace("villager", "chest_minecart"), "hold main name_tag", "press use", "tick"),
                "named", "opens");
    }

    @Test
    void withoutDikKeysStayVanilla() throws Exception {
        String vanilla = LEVER.replace("join", "join vanilla") + "\nhold main stone 5";
        for (String key : List.of("use", "interact")) {
            List<String> out = play(vanilla, "press " + key, "tick");
            has(out, "[client] block 0 64 2 lever[on]", "[server] block 0 64 2 lever[on]");
            lacks(out, "dik:play", "block 0 64 1 stone");
        }
    }
}
