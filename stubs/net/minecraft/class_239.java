// Stand-in for Minecraft 1.17's HitResult: what the crosshair points at, and where.
package net.minecraft;

public abstract class class_239 {
    protected final class_243 pos;

    protected class_239(class_243 pos) {
        this.pos = pos;
    }

    public class_243 method_17784() {
        return pos;
    }

    public abstract class_240 method_17783();

    /** The kinds of target: a block or an entity. */
    public enum class_240 {
        field_1332, field_1331
    }
}
