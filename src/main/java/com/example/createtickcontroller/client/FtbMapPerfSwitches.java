/*
 * Holds the FTB Chunks map switches and limits; values are pushed by
 * TickControllerClientConfig.applyRuntimeValues and read at the point of use. Because they are
 * volatile static fields, a write on one thread is seen by readers on other threads without
 * locking. Defaults match the config defaults.
 */
package com.example.createtickcontroller.client;

/**
 * Interrupteurs et limites des optimisations de la carte FTB.
 */
public final class FtbMapPerfSwitches {

    public static volatile boolean lockFreeTiles = true;

    public static volatile boolean readOutsideLock = true;

    public static volatile boolean bufferedRegionRender = true;

    public static volatile boolean skipEmptyRegions = true;

    public static volatile int tileInitsPerFrame = 8;

    public static volatile boolean skipRedundantClear = true;

    public static volatile boolean fastRegionDecode = true;

    public static volatile boolean renderPriority = true;

    public static volatile int dataLruRegions = 0;

    public static volatile int imageBudgetMb = 512;

    public static volatile boolean gridBatching = true;

    public static volatile boolean tileFilterDedupe = true;

    private FtbMapPerfSwitches() {}
}
