// Stand-in for Minecraft's command registry access (runtime name class_7157): handed to command registration, never used.
package net.minecraft;

public class class_7157 {
}
