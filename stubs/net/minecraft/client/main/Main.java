/*
 * Stand-in for Minecraft 1.17's client start: one player in a client with an integrated server in
 * this JVM, played by commands typed one a line. Prints what each side does.
 */
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.List;
import java.util.Queue;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1934;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_3966;
import net.minecraft.class_634;
import net.minecraft.class_636;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.server.MinecraftServer;

/**
 * Drives a whole session from text lines: run hands each trimmed, split line to command, which
 * fails anything before join and changes the client and server copies of worlds, entities, items
 * and positions together. Bad input only prints an error and the session goes on. Time passes only
 * on the tick command, which runs the client, then each queued server task, then each queued
 * client task, printing both players' hands after every step.
 */
public final class Main {
    private static final List<String> ITEMS = List.of("stone", "lever", "chest", "name_tag");

    public static PrintStream out = System.out;

    private MinecraftServer server;
    private class_3222 serverPlayer;
    private class_310 client;
    private int lastEntityId;

    /**
     * Unlike Minecraft's own main, which parses launch options such as the username from its
     * arguments and opens a game window, this one ignores the arguments and reads commands from
     * standard input.
     */
    public static void main(String[] args) throws IOException {
        run(new BufferedReader(new InputStreamReader(System.in)), System.out);
    }

    /** Plays one session, a command a line; the player leaves at the end. */
    public static void run(BufferedReader in, PrintStream printTo) throws IOException {
        out = printTo;
        class_304.KEYS.forEach(class_304::reset);
        Main game = new Main();
        for (String line; (line = in.readLine()) != null;) {
            if (line.isBlank()) {
                continue;
            }
            try {
                game.command(line.trim().split("\\s+"));
            } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
                out.println("error: " + line.trim() + ": " + e.getMessage());
            }
        }
        if (game.client != null) {
            game.leave();
        }
    }

    private void command(String[] words) {
        if (client == null && !words[0].equals("join")) {
            throw new IllegalArgumentException("join first");
        }
        switch (words[0]) {
            case "join" -> join(words.length == 1 ? "" : words[1]);
            case "leave" -> leave();
            case "block" -> {
                class_2680 state = class_2680.byName(words[4]);
                if (state == null) {
                    throw new IllegalArgumentException("no block " + words[4]);
                }
                for (class_1937 world : worlds()) {
                    world.setBlock(pos(words, 1), state);
                }
            }
            case "spawn" -> spawn(words[1], Double.parseDouble(words[2]), Double.parseDouble(words[3]),
                    Double.parseDouble(words[4]));
            case "hold" -> hold(words);
            case "mode" -> {
                class_1934 mode = switch (words[1]) {
                    case "survival" -> class_1934.SURVIVAL;
                    case "creative" -> class_1934.CREATIVE;
                    case "spectator" -> class_1934.field_9219;
                    default -> throw new IllegalArgumentException("no mode " + words[1]);
                };
                client.field_1761.setGameMode(mode);
                serverPlayer.field_13974.setGameMode(mode);
            }
            case "at" -> {
                for (class_1657 player : List.of(client.field_1724, serverPlayer)) {
                    player.setPosition(Double.parseDouble(words[1]), Double.parseDouble(words[2]),
                            Double.parseDouble(words[3]));
                }
            }
            case "sneak" -> client.field_1724.method_5660(onOff(words[1]));
            case "look" -> client.field_1765 = target(words);
            case "press" -> key(words[1]).press();
            case "down" -> key(words[1]).setPressed(true);
            case "up" -> key(words[1]).setPressed(false);
            case "tick" -> {
                for (int i = words.length == 1 ? 1 : Integer.parseInt(words[1]); i > 0; i--) {
                    tick();
                }
            }
            default -> throw new IllegalArgumentException("unknown command");
        }
        reportHands();
    }

    private void join(String kind) {
        if (!kind.isEmpty() && !kind.equals("vanilla")) {
            throw new IllegalArgumentException("join [vanilla]");
        }
        if (client != null) {
            leave();
        }
        server = new MinecraftServer(kind.isEmpty());
        serverPlayer = new class_3222(new class_3218(), server);
        client = new class_310();
        class_310.instance = client;
        client.field_1687 = new class_638();
        client.field_1724 = new class_746(client.field_1687);
        client.handler = new class_634(client, serverPlayer.field_13987);
        client.field_1761 = new class_636(client);
        client.field_1687.log("joins a " + (server.modded ? "server with the mod" : "vanilla server"));
        if (server.modded) {
            ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(serverPlayer.field_13987, null, server);
        }
    }

    private void leave() {
        ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(client.handler, client);
        client.field_1687.log("leaves the server");
        client = null;
        server = null;
        serverPlayer = null;
    }

    private List<class_1937> worlds() {
        return List.of(serverPlayer.field_6002, client.field_1687);
    }

    private void spawn(String type, double x, double y, double z) {
        if (!List.of("villager", "armor_stand", "chest_minecart").contains(type)) {
            throw new IllegalArgumentException("no entity " + type);
        }
        int id = ++lastEntityId;
        for (class_1937 world : worlds()) {
            world.addEntity(type.equals("chest_minecart") ? new class_1297.ScreenEntity(world, id, type, x, y, z)
                    : new class_1309(world, id, type, x, y, z));
        }
    }

    private void hold(String[] words) {
        class_1268 hand = switch (words[1]) {
            case "main" -> class_1268.field_5808;
            case "off" -> class_1268.field_5810;
            default -> throw new IllegalArgumentException("no hand " + words[1]);
        };
        if (!words[2].equals("empty") && !ITEMS.contains(words[2])) {
            throw new IllegalArgumentException("no item " + words[2]);
        }
        int count = words.length > 3 ? Integer.parseInt(words[3]) : 1;
        for (class_1657 player : List.of(client.field_1724, serverPlayer)) {
            player.method_6122(hand, words[2].equals("empty") ? class_1799.field_8037
                    : new class_1799(new class_1792(words[2]), count));
        }
    }

    private class_239 target(String[] words) {
        switch (words[1]) {
            case "none":
                return null;
            case "block": {
                class_2338 pos = pos(words, 2);
                class_2350 side = words[5].equals("up") ? class_2350.field_11036
                        : class_2350.valueOf(words[5].toUpperCase());
                // The middle of the face: halfway between the two blocks' centres
                class_2338 next = pos.method_10093(side);
                return new class_3965(new class_243((pos.x() + next.x() + 1) / 2.0, (pos.y() + next.y() + 1) / 2.0,
                        (pos.z() + next.z() + 1) / 2.0), side, pos);
            }
            case "entity": {
                class_1297 entity = client.field_1687.method_8469(Integer.parseInt(words[2]));
                if (entity == null) {
                    throw new IllegalArgumentException("no entity " + words[2]);
                }
                return new class_3966(entity, words.length > 3
                        ? new class_243(Double.parseDouble(words[3]), Double.parseDouble(words[4]),
                                Double.parseDouble(words[5]))
                        : new class_243(entity.method_23317(), entity.method_23318(), entity.method_23321()));
            }
            default:
                throw new IllegalArgumentException("look block|entity|none");
        }
    }

    private static class_2338 pos(String[] words, int from) {
        return new class_2338(Integer.parseInt(words[from]), Integer.parseInt(words[from + 1]),
                Integer.parseInt(words[from + 2]));
    }

    private static boolean onOff(String word) {
        if (!word.equals("on") && !word.equals("off")) {
            throw new IllegalArgumentException("on|off");
        }
        return word.equals("on");
    }

    private static class_304 key(String name) {
        for (class_304 key : class_304.KEYS) {
            if (key.getName().endsWith("." + name)) {
                return key;
            }
        }
        throw new IllegalArgumentException("no key " + name);
    }

    /** The client's input, then the server's turn, then the client's. */
    private void tick() {
        // Unlike the real client, which ticks by itself about twenty times a second, this game
        // ticks only when the tick command asks it to.
        client.tick();
        reportHands();
        runTasks(server.tasks);
        reportHands();
        runTasks(client.tasks);
        reportHands();
    }

    private static void runTasks(Queue<Runnable> tasks) {
        for (Runnable task; (task = tasks.poll()) != null;) {
            task.run();
        }
    }

    private void reportHands() {
        if (client != null) {
            serverPlayer.reportHands();
            client.field_1724.reportHands();
        }
    }
}
