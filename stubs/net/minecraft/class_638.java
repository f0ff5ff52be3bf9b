// Stand-in for Minecraft 1.21.10's ClientWorld (intermediary class_638): only its presence counts.
package net.minecraft;

public class class_638 {
}
