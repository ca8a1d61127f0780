// Stand-in for Minecraft 1.17's MinecraftServer: the integrated server's task queue.
package net.minecraft.server;

import java.util.ArrayDeque;
import java.util.Queue;

public class MinecraftServer {
    /** Whether the server has Fabric API and the mod: a vanilla one fires no join event and drops their payloads. */
    public final boolean modded;
    public final Queue<Runnable> tasks = new ArrayDeque<>();

    public MinecraftServer(boolean modded) {
        this.modded = modded;
    }

    /** Runs the task on the server's next turn. */
    public void execute(Runnable task) {
        tasks.add(task);
    }
}
