/*
 * Create Enchantment Industry printer heads drawn by Flywheel. Installed once at client setup;
 * the CPU renderer is skipped while flywheelItems and flywheelPrinterHeads are on.
 */
package com.example.createtickcontroller.client.flw;

import com.example.createtickcontroller.config.TickControllerClientConfig;

/**
 * Visuel Flywheel: PrinterHeadVisual.
 */
public final class PrinterHeadVisual {

    private PrinterHeadVisual() {}

    /** False when the type is absent or already has a visualizer. */
    public static boolean register() {
        return FlwInstall.install("create_enchantment_industry:printer", be -> TickControllerClientConfig.flywheelItems
                && TickControllerClientConfig.flywheelPrinterHeads);
    }
}
