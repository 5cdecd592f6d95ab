// Stand-in for the game's disconnect screen (host, not served): it is given the reason it shows.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public class DisconnectedScreen extends Screen {
    private final Screen parent;
    private final Component reason;

    public DisconnectedScreen(Screen parent, Component title, Component reason) {
        this.parent = parent;
        this.reason = reason;
    }
}
