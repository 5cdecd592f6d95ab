/*
 * Belt items and their shadows drawn by Flywheel. Installed once at client setup; the CPU
 * renderer is skipped while flywheelItems and flywheelItemsBelt are on.
 */
package com.example.createtickcontroller.client.flw;

import com.example.createtickcontroller.config.TickControllerClientConfig;

/**
 * Visuel Flywheel: BeltItemVisual.
 */
public final class BeltItemVisual {

    private BeltItemVisual() {}

    /** False when the type is absent or already has a visualizer. */
    public static boolean register() {
        return FlwInstall.install("create:belt", be -> TickControllerClientConfig.flywheelItems
                && TickControllerClientConfig.flywheelItemsBelt);
    }
}
