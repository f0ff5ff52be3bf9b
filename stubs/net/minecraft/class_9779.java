// Stand-in for Minecraft 1.21.10's RenderTickCounter (intermediary class_9779): nothing reads it here.
package net.minecraft;

public interface class_9779 {
}
