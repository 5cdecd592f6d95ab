/*
 * Factory gauge connection paths drawn by Flywheel. Installed once at client setup; the CPU path
 * renderer is skipped while flywheelItems and flywheelFactoryPaths are on.
 */
package com.example.createtickcontroller.client.flw;

import com.example.createtickcontroller.config.TickControllerClientConfig;

/**
 * Visuel Flywheel des chemins de connexion des jauges d'usine.
 */
public final class FactoryPathVisual {

    private FactoryPathVisual() {}

    /** False when the type is absent or already has a visualizer. */
    public static boolean register() {
        return FlwInstall.install("create:factory_panel", be -> TickControllerClientConfig.flywheelItems
                && TickControllerClientConfig.flywheelFactoryPaths);
    }
}
