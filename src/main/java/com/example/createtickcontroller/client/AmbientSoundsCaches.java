/*
 * Per-level caches of the ambient sound checks (biome ambience and mood lookups, keyed by packed
 * block position). They belong to the level they were filled in, so releaseLevel() empties them
 * when the player leaves it.
 */
package com.example.createtickcontroller.client;

import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;

/**
 * Caches des sons d'ambiance, lies au niveau courant.
 */
public final class AmbientSoundsCaches {

    /** Ambience looked up per packed block position. */
    static final Long2ObjectOpenHashMap<Object> AMBIENCE = new Long2ObjectOpenHashMap<>();

    private AmbientSoundsCaches() {}

    public static void releaseLevel() {
        AMBIENCE.clear();
        AMBIENCE.trim();
    }
}
