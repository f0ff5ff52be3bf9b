// Stand-in for Minecraft 1.21.10's MutableText (intermediary class_5250): a literal string.
package net.minecraft;

public record class_5250(String method_10851) implements class_2561 {
}
