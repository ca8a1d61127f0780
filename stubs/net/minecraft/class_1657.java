// Stand-in for Minecraft 1.17's PlayerEntity: two hands, a game mode, and the game's own use of blocks and entities.
package net.minecraft;

public abstract class class_1657 extends class_1309 {
    private final class_1799[] hands = {class_1799.field_8037, class_1799.field_8037};
    private final String[] shownHands = {"empty", "empty"};
    private final class_1656 abilities = new class_1656();
    private final class_1796 cooldowns = new class_1796();
    private class_1934 gameMode = class_1934.SURVIVAL;

    protected class_1657(class_1937 world) {
        super(world, 0, "player", 0.5, 64, 0.5);
    }

    public class_1799 method_5998(class_1268 hand) {
        return hands[hand.ordinal()];
    }

    public void method_6122(class_1268 hand, class_1799 stack) {
        hands[hand.ordinal()] = stack;
    }

    public class_1796 method_7357() {
        return cooldowns;
    }

    public class_1656 method_31549() {
        return abilities;
    }

    public void setGameMode(class_1934 gameMode) {
        this.gameMode = gameMode;
        abilities.field_7477 = gameMode.method_8386();
    }

    public boolean method_7325() {
        return gameMode == class_1934.field_9219;
    }

    public void method_6104(class_1268 hand) {
        field_6002.log("swings " + hand + " hand");
    }

    public void method_17355(class_3908 factory) {
        field_6002.log("opens screen " + factory.displayName());
    }

    /** Prints each hand whose stack changed since the last call. */
    public void reportHands() {
        for (class_1268 hand : class_1268.values()) {
            String shown = method_5998(hand).toString();
            if (!shown.equals(shownHands[hand.ordinal()])) {
                shownHands[hand.ordinal()] = shown;
                field_6002.log(hand + " hand: " + shown);
            }
        }
    }

    /** The game's own use on a block: the block first, then the held item, whose count creative mode keeps. */
    public class_1269 interactBlock(class_1268 hand, class_3965 hit) {
        class_1269 result = field_6002.method_8320(hit.method_17777()).method_26174(field_6002, this, hand, hit);
        if (result.method_23665()) {
            return result;
        }
        class_1799 stack = method_5998(hand);
        int count = stack.method_7947();
        result = stack.method_7981(new class_1838(this, hand, hit));
        if (abilities.field_7477) {
            stack.method_7939(count);
        }
        return result;
    }

    /** The game's own use on an entity: the entity first, then the held item on a living one. */
    public class_1269 interactEntity(class_1297 entity, class_1268 hand) {
        class_1269 result = entity.method_5688(this, hand);
        if (result.method_23665() || !(entity instanceof class_1309 living)) {
            return result;
        }
        return method_5998(hand).method_7920(this, living, hand);
    }
}
