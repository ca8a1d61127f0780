// Stand-in for Minecraft 1.17's BlockState: a block by name (air, stone, lever, chest) and whether a lever is on.
package net.minecraft;

public record class_2680(String name, boolean powered) {
    public static final class_2680 AIR = new class_2680("air", false);

    /** The block of that name, or null. */
    public static class_2680 byName(String name) {
        return switch (name) {
            case "air", "stone", "lever", "chest" -> new class_2680(name, false);
            default -> null;
        };
    }

    /** Using stone passes, a lever toggles, a chest opens its screen. */
    public class_1269 method_26174(class_1937 world, class_1657 player, class_1268 hand, class_3965 hit) {
        switch (name) {
            case "lever":
                world.setBlock(hit.method_17777(), new class_2680(name, !powered));
                return class_1269.field_5812;
            case "chest":
                player.method_17355(method_26196(world, hit.method_17777()));
                return class_1269.field_5812;
            default:
                return class_1269.field_5811;
        }
    }

    /** A chest's screen, or null. */
    public class_3908 method_26196(class_1937 world, class_2338 pos) {
        return name.equals("chest") ? () -> "chest" : null;
    }

    @Override
    public String toString() {
        return powered ? name + "[on]" : name;
    }
}
