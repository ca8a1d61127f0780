// Stand-in for Minecraft 1.17's ItemStack: an item and a count; blocks' items place them, a name tag names.
package net.minecraft;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null, 0);

    private final class_1792 item;
    private int count;

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean method_7960() {
        return item == null || count <= 0;
    }

    public class_1792 method_7909() {
        return item;
    }

    public int method_7947() {
        return method_7960() ? 0 : count;
    }

    public void method_7939(int count) {
        this.count = count;
    }

    public class_1799 method_7972() {
        return new class_1799(item, count);
    }

    /** Places the block this item is named after against the face hit, if that space is free. */
    public class_1269 method_7981(class_1838 context) {
        class_2680 block = method_7960() ? null : class_2680.byName(item.name());
        if (block == null || block.equals(class_2680.AIR)) {
            return class_1269.field_5811;
        }
        class_1937 world = context.player().field_6002;
        class_2338 pos = context.hit().method_17777().method_10093(context.hit().method_17780());
        if (pos.y() >= world.method_31600() || !world.method_8320(pos).equals(class_2680.AIR)) {
            return class_1269.field_5814;
        }
        world.setBlock(pos, block);
        count--;
        return class_1269.field_5812;
    }

    /** A name tag names the entity. */
    public class_1269 method_7920(class_1657 player, class_1309 entity, class_1268 hand) {
        if (method_7960() || !item.name().equals("name_tag")) {
            return class_1269.field_5811;
        }
        entity.field_6002.log("entity " + entity + " named");
        count--;
        return class_1269.field_5812;
    }

    @Override
    public String toString() {
        return method_7960() ? "empty" : item + " x" + count;
    }
}
