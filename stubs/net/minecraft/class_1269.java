// Stand-in for Minecraft 1.17's ActionResult: success, consume, pass and fail.
package net.minecraft;

public enum class_1269 {
    field_5812, field_21466, field_5811, field_5814;

    /** Whether the action was taken: success or consume. */
    public boolean method_23665() {
        return this == field_5812 || this == field_21466;
    }

    /** Whether the hand swings: success only. */
    public boolean method_23666() {
        return this == field_5812;
    }
}
