// Stand-in for Minecraft 1.17's MinecraftClient: the client's tick, its use key and its task queue.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Queue;

public class class_310 {
    public static final class_304 USE_KEY = new class_304("key.use", 1, "key.categories.gameplay");
    public static class_310 instance;

    static {
        class_304.KEYS.add(USE_KEY);
    }

    public class_757 field_1773 = new class_757();
    public class_636 field_1761;
    public class_638 field_1687;
    public class_746 field_1724;
    public class_239 field_1765;
    public class_634 handler;
    public final Queue<Runnable> tasks = new ArrayDeque<>();
    private int field_1752;

    /** Runs the task on the client's next turn. */
    public void execute(Runnable task) {
        tasks.add(task);
    }

    /** The use cooldown runs down, then the keys are handled. */
    public void tick() {
        if (field_1752 > 0) {
            field_1752--;
        }
        method_1508();
    }

    private void method_1508() {
        while (USE_KEY.method_1436()) {
            method_1583();
        }
        if (field_1752 == 0 && USE_KEY.method_1434()) {
            method_1583();
        }
        method_1590(false);
    }

    /** Breaking blocks: the stand-in breaks none. */
    private void method_1590(boolean attackHeld) {
    }

    /** The use key: the target block or entity first, then the held item on it, in each hand in turn. */
    private void method_1583() {
        if (field_1761.method_2923()) {
            return;
        }
        field_1752 = 4;
        if (field_1765 == null) {
            return;
        }
        for (class_1268 hand : class_1268.values()) {
            class_1269 result;
            if (field_1765 instanceof class_3966 hit) {
                result = field_1761.method_2917(field_1724, hit.method_17782(), hit, hand);
                if (!result.method_23665()) {
                    result = field_1761.method_2905(field_1724, hit.method_17782(), hand);
                }
            } else {
                result = field_1761.method_2896(field_1724, field_1687, hand, (class_3965) field_1765);
            }
            if (result.method_23665()) {
                if (result.method_23666()) {
                    field_1724.method_6104(hand);
                }
                return;
            } else if (result == class_1269.field_5814) {
                return;
            }
        }
    }
}
