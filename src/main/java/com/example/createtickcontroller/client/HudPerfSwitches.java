/*
 * Holds the HUD switches (FTB minimap frame cache and its limits, AppleSkin blit batching);
 * values are pushed by TickControllerClientConfig.applyRuntimeValues and read at the point of
 * use. Because they are volatile static fields, a write on one thread is seen by readers on
 * other threads without locking. Defaults match the config defaults.
 */
package com.example.createtickcontroller.client;

/**
 * Interrupteurs du HUD.
 */
public final class HudPerfSwitches {

    public static volatile boolean ftbMinimapFrameCache = false;

    public static volatile int ftbMinimapFrameMaxAgeMs = 50;

    public static volatile double ftbMinimapFrameMoveBlocks = 0.25;

    public static volatile double ftbMinimapFrameYawDegrees = 0.5;

    public static volatile boolean appleSkinBlitBatching = true;

    private HudPerfSwitches() {}
}
