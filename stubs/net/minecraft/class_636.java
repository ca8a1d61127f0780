// Stand-in for Minecraft 1.17's ClientPlayerInteractionManager: the game's own block and entity use, done here and sent to the server.
package net.minecraft;

public class class_636 {
    private final class_310 client;
    private class_1934 field_3719 = class_1934.SURVIVAL;

    public class_636(class_310 client) {
        this.client = client;
    }

    public void setGameMode(class_1934 gameMode) {
        field_3719 = gameMode;
        client.field_1724.setGameMode(gameMode);
    }

    /** Tells the server the selected hotbar slot: the stand-in has one slot. */
    public void method_2911() {
    }

    /** Whether a block is being broken: the stand-in breaks none. */
    public boolean method_2923() {
        return false;
    }

    /** Whether the player has the creative inventory. */
    public boolean method_2914() {
        return field_3719.method_8386();
    }

    public class_1269 method_2896(class_746 player, class_638 world, class_1268 hand, class_3965 hit) {
        method_2911();
        if (!world.method_8621().method_11952(hit.method_17777())) {
            return class_1269.field_5814;
        }
        client.handler.send(server -> server.onUseBlock(hand, hit));
        return field_3719 == class_1934.field_9219 ? class_1269.field_5812 : player.interactBlock(hand, hit);
    }

    public class_1269 method_2917(class_1657 player, class_1297 entity, class_3966 hit, class_1268 hand) {
        method_2911();
        class_243 hitPos = hit.method_17784().method_1023(entity.method_23317(), entity.method_23318(),
                entity.method_23321());
        client.handler.send(server -> server.onUseEntity(entity.method_5628(), hand, hitPos));
        return field_3719 == class_1934.field_9219 ? class_1269.field_5811 : entity.method_5664(player, hitPos, hand);
    }

    public class_1269 method_2905(class_1657 player, class_1297 entity, class_1268 hand) {
        method_2911();
        client.handler.send(server -> server.onUseEntity(entity.method_5628(), hand, null));
        return field_3719 == class_1934.field_9219 ? class_1269.field_5811 : player.interactEntity(entity, hand);
    }
}
