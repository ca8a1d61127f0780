// Stand-in for Minecraft 1.17's World: one side's blocks and entities, a world border and a build height of 256; prints each change.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.main.Main;

public abstract class class_1937 {
    private final String side;
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    private final Map<Integer, class_1297> entities = new HashMap<>();
    private final class_2784 border = new class_2784();

    protected class_1937(String side) {
        this.side = side;
    }

    public void log(String message) {
        Main.out.println("[" + side + "] " + message);
    }

    public class_2680 method_8320(class_2338 pos) {
        return blocks.getOrDefault(pos, class_2680.AIR);
    }

    public void setBlock(class_2338 pos, class_2680 state) {
        if (!state.equals(method_8320(pos))) {
            blocks.put(pos, state);
            log("block " + pos + " " + state);
        }
    }

    public void addEntity(class_1297 entity) {
        entities.put(entity.method_5628(), entity);
        log("entity " + entity + " spawned");
    }

    public class_1297 method_8469(int id) {
        return entities.get(id);
    }

    public class_2784 method_8621() {
        return border;
    }

    /** Whether the player may change the block there: inside the border. */
    public boolean method_8505(class_1657 player, class_2338 pos) {
        return border.method_11952(pos);
    }

    public int method_31600() {
        return 256;
    }
}
