// Stand-in for Minecraft 1.17's TranslatableText: a translation key, its arguments and a colour.
package net.minecraft;

import java.util.Arrays;

public class class_2588 {
    private final String key;
    private final Object[] args;
    private class_124 formatting;

    public class_2588(String key, Object... args) {
        this.key = key;
        this.args = args;
    }

    public class_2588 method_27692(class_124 formatting) {
        this.formatting = formatting;
        return this;
    }

    @Override
    public String toString() {
        return key + " " + Arrays.toString(args) + (formatting != null ? " " + formatting : "");
    }
}
