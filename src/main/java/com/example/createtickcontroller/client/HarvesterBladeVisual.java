/*
 * Placed Create mechanical harvesters drawn by Flywheel instead of their CPU renderer. Installed
 * once at client setup (harvesterFlywheelVisual needs a restart). register() throws when the
 * harvester type is absent or already has a visualizer, so the caller logs that harvesters keep
 * Create's CPU renderer.
 */
package com.example.createtickcontroller.client;

import com.example.createtickcontroller.client.flw.FlwInstall;

/**
 * Visuel Flywheel des moissonneuses posees.
 */
public final class HarvesterBladeVisual {

    private HarvesterBladeVisual() {}

    public static void register() {
        if (!FlwInstall.install("create:harvester", be -> true)) {
            throw new IllegalStateException("create:harvester is absent or already visualized");
        }
    }
}
