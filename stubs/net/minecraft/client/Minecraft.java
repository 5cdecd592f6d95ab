// Stand-in for the game's Minecraft client (host, not served): only its window.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    private final Window window = new Window();

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public Window getWindow() {
        return window;
    }
}
