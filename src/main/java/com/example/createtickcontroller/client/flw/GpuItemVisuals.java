/*
 * Items held or processed by mechanical arms, packagers, item drains and deployers drawn by
 * Flywheel. Installed once at client setup; the CPU renderers are skipped while flywheelItems and
 * flywheelItemsMisc are on.
 */
package com.example.createtickcontroller.client.flw;

import com.example.createtickcontroller.config.TickControllerClientConfig;

/**
 * Visuels d'items divers sur le GPU.
 */
public final class GpuItemVisuals {

    private GpuItemVisuals() {}

    /** Number of block entity types covered. */
    public static int registerAll() {
        return FlwInstall.installAll(be -> TickControllerClientConfig.flywheelItems
                        && TickControllerClientConfig.flywheelItemsMisc,
                "create:mechanical_arm", "create:packager", "create:item_drain", "create:deployer");
    }
}
