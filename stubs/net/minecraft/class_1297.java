// Stand-in for Minecraft 1.17's Entity: an id, a type (villager, armor_stand, chest_minecart), a position and sneaking.
package net.minecraft;

public class class_1297 {
    public class_1937 field_6002;
    private final int id;
    private final String type;
    private double x;
    private double y;
    private double z;
    private boolean sneaking;

    public class_1297(class_1937 world, int id, String type, double x, double y, double z) {
        this.field_6002 = world;
        this.id = id;
        this.type = type;
        setPosition(x, y, z);
    }

    public int method_5628() {
        return id;
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public void setPosition(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public class_1937 method_5770() {
        return field_6002;
    }

    public boolean method_5715() {
        return sneaking;
    }

    /**
     * Unlike Minecraft, a change of sneaking is printed to the world's log; setting the current
     * value prints nothing.
     */
    public void method_5660(boolean sneaking) {
        if (this.sneaking != sneaking) {
            this.sneaking = sneaking;
            field_6002.log("entity " + this + (sneaking ? " sneaks" : " stops sneaking"));
        }
    }

    public double method_5649(double x, double y, double z) {
        return (this.x - x) * (this.x - x) + (this.y - y) * (this.y - y) + (this.z - z) * (this.z - z);
    }

    public double method_5858(class_1297 other) {
        return method_5649(other.x, other.y, other.z);
    }

    /** The use at a point on the entity: an armor stand answers it. */
    public class_1269 method_5664(class_1657 player, class_243 hitPos, class_1268 hand) {
        // The result depends only on the type string, where Minecraft's Entity passes and
        // subclasses override.
        if (!type.equals("armor_stand")) {
            return class_1269.field_5811;
        }
        field_6002.log("entity " + this + " used at " + hitPos);
        return class_1269.field_5812;
    }

    /** The plain use: a villager opens its trade screen. */
    public class_1269 method_5688(class_1657 player, class_1268 hand) {
        if (!type.equals("villager")) {
            return class_1269.field_5811;
        }
        player.method_17355(() -> "villager trade");
        return class_1269.field_5812;
    }

    @Override
    public String toString() {
        return id + " " + type;
    }

    /** An entity with a screen of its own, such as a chest minecart. */
    public static class ScreenEntity extends class_1297 implements class_3908 {
        public ScreenEntity(class_1937 world, int id, String type, double x, double y, double z) {
            super(world, id, type, x, y, z);
        }

        @Override
        public class_1269 method_5688(class_1657 player, class_1268 hand) {
            player.method_17355(this);
            return class_1269.field_5812;
        }

        @Override
        public String displayName() {
            return toString();
        }
    }
}
