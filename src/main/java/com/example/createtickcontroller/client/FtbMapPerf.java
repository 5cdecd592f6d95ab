/*
 * Frame and tick accounting of the FTB Chunks map optimisations. beginFrame() and clientTick() count
 * frames and client ticks since the last reset() (logout); describe() is the line /ctcclient ftbmap
 * prints: the FtbMapPerfSwitches as they stand and those counts.
 */
package com.example.createtickcontroller.client;

/**
 * Suivi des optimisations de la carte FTB.
 */
public final class FtbMapPerf {

    private static long frames;
    private static long ticks;

    private FtbMapPerf() {}

    public static void beginFrame() {
        frames++;
    }

    public static void clientTick() {
        ticks++;
    }

    public static void reset() {
        frames = 0L;
        ticks = 0L;
    }

    public static String describe() {
        return "ftbMap: lockFreeTiles=" + FtbMapPerfSwitches.lockFreeTiles
                + ", readOutsideLock=" + FtbMapPerfSwitches.readOutsideLock
                + ", bufferedRegionRender=" + FtbMapPerfSwitches.bufferedRegionRender
                + ", skipEmptyRegions=" + FtbMapPerfSwitches.skipEmptyRegions
                + ", tileInitsPerFrame=" + FtbMapPerfSwitches.tileInitsPerFrame
                + ", skipRedundantClear=" + FtbMapPerfSwitches.skipRedundantClear
                + ", fastRegionDecode=" + FtbMapPerfSwitches.fastRegionDecode
                + ", renderPriority=" + FtbMapPerfSwitches.renderPriority
                + ", dataLruRegions=" + FtbMapPerfSwitches.dataLruRegions
                + ", imageBudgetMb=" + FtbMapPerfSwitches.imageBudgetMb
                + ", gridBatching=" + FtbMapPerfSwitches.gridBatching
                + ", tileFilterDedupe=" + FtbMapPerfSwitches.tileFilterDedupe
                + " | frames=" + frames + ", ticks=" + ticks;
    }
}
