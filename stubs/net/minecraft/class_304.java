// Stand-in for Minecraft 1.21.10's KeyBinding (intermediary class_304): counts the presses of its
// key, and each wasPressed takes one.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_304 {
    private static final Map<Integer, class_304> BY_KEY = new HashMap<>();
    private int timesPressed;

    public class_304(String id, class_3675.class_307 type, int code, class_11900 category) {
        // Keyed by code alone, and the id, type and category are ignored.
        BY_KEY.put(code, this);
    }

    // Stands in for onKeyPressed: the keyboard hands a press of the key with this code to its binding.
    public static void method_1420(int code) {
        class_304 binding = BY_KEY.get(code);
        if (binding != null) {
            binding.timesPressed++;
        }
    }

    public boolean method_1436() {
        if (timesPressed == 0) {
            return false;
        }
        timesPressed--;
        return true;
    }

    // Stand-in for KeyBinding.Category (intermediary class_11900).
    public record class_11900(class_2960 comp_4879) {
        public static final class_11900 field_62556 = new class_11900(class_2960.method_60655("minecraft", "misc"));
    }
}
