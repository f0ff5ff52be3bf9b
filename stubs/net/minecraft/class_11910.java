// Stand-in for Minecraft 1.21.10's MouseInput (intermediary class_11910): a button and its modifiers.
package net.minecraft;

public record class_11910(int comp_4801, int comp_4797) {
}
