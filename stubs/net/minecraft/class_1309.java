// Stand-in for Minecraft 1.21.10's LivingEntity (intermediary class_1309): 20 health, alive while
// its health is above 0, and no armour worn.
package net.minecraft;

public class class_1309 extends class_1297 {
    private float health = 20.0f;

    public float method_6032() {
        return health;
    }

    public void method_6033(float health) {
        // Caps at a fixed 20, not at the entity's max health.
        this.health = Math.max(0.0f, Math.min(20.0f, health));
    }

    public int method_6096() {
        return 0;
    }

    @Override
    public boolean method_5805() {
        return super.method_5805() && health > 0.0f;
    }

    public void method_6104(class_1268 hand) {
    }
}
