// Stand-in for the game's Screen (host class, not served; no GUI here).
package net.minecraft.client.gui.screens;

public class Screen {
}
