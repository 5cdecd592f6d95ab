/*
 * Depot items drawn by Flywheel. Installed once at client setup; the CPU renderer is skipped
 * while flywheelItems and flywheelItemsDepot are on, so both switch it live.
 */
package com.example.createtickcontroller.client.flw;

import com.example.createtickcontroller.config.TickControllerClientConfig;

/**
 * Visuel Flywheel: DepotItemVisual.
 */
public final class DepotItemVisual {

    private DepotItemVisual() {}

    /** False when the type is absent or already has a visualizer. */
    public static boolean register() {
        return FlwInstall.install("create:depot", be -> TickControllerClientConfig.flywheelItems
                && TickControllerClientConfig.flywheelItemsDepot);
    }
}
