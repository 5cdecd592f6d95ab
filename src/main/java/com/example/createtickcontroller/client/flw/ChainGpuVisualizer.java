/*
 * Chain conveyor chains drawn by Flywheel. Installed once at client setup; the CPU chain renderer
 * is skipped while flywheelItems and flywheelChainConveyorChains are on and no shader pack is in
 * use.
 */
package com.example.createtickcontroller.client.flw;

import com.example.createtickcontroller.client.ChainConveyorGaugeSwitches;
import com.example.createtickcontroller.client.IrisShadowCompat;
import com.example.createtickcontroller.config.TickControllerClientConfig;

/**
 * Visuel Flywheel: ChainGpuVisualizer.
 */
public final class ChainGpuVisualizer {

    private ChainGpuVisualizer() {}

    /** False when the type is absent or already has a visualizer. */
    public static boolean register() {
        return FlwInstall.install("create:chain_conveyor", be -> TickControllerClientConfig.flywheelItems
                && ChainConveyorGaugeSwitches.chainConveyorChainsGpu
                && !IrisShadowCompat.isShaderPackInUse());
    }
}
