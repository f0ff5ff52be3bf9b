// Stand-in for Minecraft 1.21.10's ClientPlayerEntity (intermediary class_746): the local player
// and its connection.
package net.minecraft;

public class class_746 extends class_1657 {
    public final class_634 field_3944;

    public class_746(class_634 networkHandler) {
        field_3944 = networkHandler;
    }
}
