// Stand-in for Minecraft 1.17's Criteria: the two advancement triggers the mod fires, printed.
package net.minecraft;

public final class class_174 {
    public static final ItemUsedOnBlock field_24478 = new ItemUsedOnBlock();
    public static final PlayerInteractedWithEntity field_25694 = new PlayerInteractedWithEntity();

    private class_174() {
    }

    public static final class ItemUsedOnBlock {
        /**
         * Only prints; unlike Minecraft, no advancement criterion is checked or granted.
         */
        public void method_23889(class_3222 player, class_2338 pos, class_1799 stack) {
            player.field_6002.log("criterion item_used_on_block " + pos + " with " + stack);
        }
    }

    public static final class PlayerInteractedWithEntity {
        public void method_30097(class_3222 player, class_1799 stack, class_1297 entity) {
            player.field_6002.log("criterion player_interacted_with_entity " + entity + " with " + stack);
        }
    }
}
