/*
 * Basin inventory items drawn by Flywheel. Installed once at client setup; the CPU renderer is
 * skipped while flywheelItems and flywheelItemsBasin are on.
 */
package com.example.createtickcontroller.client.flw;

import com.example.createtickcontroller.config.TickControllerClientConfig;

/**
 * Visuel Flywheel: BasinItemVisual.
 */
public final class BasinItemVisual {

    private BasinItemVisual() {}

    /** False when the type is absent or already has a visualizer. */
    public static boolean register() {
        return FlwInstall.install("create:basin", be -> TickControllerClientConfig.flywheelItems
                && TickControllerClientConfig.flywheelItemsBasin);
    }
}
