// Stand-in for Minecraft 1.21.10's ClientPlayerInteractionManager (intermediary class_636).
package net.minecraft;

public class class_636 {
    // An unarmed hit: 1 health point off a living target.
    public void method_2918(class_1657 player, class_1297 target) {
        if (target instanceof class_1309 living) {
            living.method_6033(living.method_6032() - 1.0f);
        }
    }
}
