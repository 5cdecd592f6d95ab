/*
 * Bits'n'Bobs cogwheel chains drawn by Flywheel. Installed once at client setup; the CPU chain
 * renderer is skipped while flywheelItems and flywheelCogwheelChains are on and no shader pack is
 * in use.
 */
package com.example.createtickcontroller.client.flw;

import com.example.createtickcontroller.client.CogChainItemSwitches;
import com.example.createtickcontroller.client.IrisShadowCompat;
import com.example.createtickcontroller.config.TickControllerClientConfig;

/**
 * Visuel Flywheel: CogChainGpuVisualizer.
 */
public final class CogChainGpuVisualizer {

    private CogChainGpuVisualizer() {}

    /** False when the type is absent or already has a visualizer. */
    public static boolean register() {
        return FlwInstall.install("bits_n_bobs:cogwheel_chain", be -> TickControllerClientConfig.flywheelItems
                && CogChainItemSwitches.cogwheelChainsGpu
                && !IrisShadowCompat.isShaderPackInUse());
    }
}
