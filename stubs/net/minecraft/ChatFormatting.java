// Stand-in for the game's ChatFormatting (host class, not served): the colours the mod uses.
package net.minecraft;

public enum ChatFormatting {
    GREEN, GRAY, DARK_GRAY, GOLD, AQUA, RED, YELLOW, WHITE
}
