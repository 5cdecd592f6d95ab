/*
 * Packed light of block entities, keyed by packed block position and reused for refreshFrames
 * frames. configure() takes the config's switch and refresh interval and empties the cache when it
 * is switched off; releaseLevel() empties it when the player leaves the level it was read from.
 */
package com.example.createtickcontroller.client;

import it.unimi.dsi.fastutil.longs.Long2IntOpenHashMap;

/**
 * Cache de lumiere des block entities.
 */
public final class BeLightCache {

    public static volatile boolean enabled = true;

    public static volatile int refreshFrames = 120;

    /** Packed light per packed block position (render thread only). */
    static final Long2IntOpenHashMap LIGHT = new Long2IntOpenHashMap();

    private BeLightCache() {}

    public static void configure(boolean on, int frames) {
        enabled = on;
        refreshFrames = frames;
        if (!on) releaseLevel();
    }

    public static void releaseLevel() {
        LIGHT.clear();
        LIGHT.trim();
    }
}
