/*
 * Create partial models that only change on events (mechanical crafter, saw blade, spout nozzle,
 * Create Diesel Generators bulk fermenter) drawn by Flywheel. Installed once at client setup; the
 * CPU renderers are skipped while flywheelItems and flywheelPartials are on.
 */
package com.example.createtickcontroller.client.flw;

import com.example.createtickcontroller.config.TickControllerClientConfig;

/**
 * Modeles partiels sur le GPU.
 */
public final class GpuPartials {

    private GpuPartials() {}

    /** Number of block entity types covered. */
    public static int register() {
        return FlwInstall.installAll(be -> TickControllerClientConfig.flywheelItems
                        && TickControllerClientConfig.flywheelPartials,
                "create:mechanical_crafter", "create:saw", "create:spout",
                "createdieselgenerators:bulk_fermenter");
    }
}
