/*
 * Memoized abbreviated count labels of limited barrels, keyed by count. enabled mirrors the config's
 * barrelCountCache; when it goes off the config calls clear(), so no stale label outlives the switch.
 */
package com.example.createtickcontroller.client;

import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

/**
 * Cache des libelles de quantite des barils limites.
 */
public final class BarrelCountCache {

    public static volatile boolean enabled = true;

    /** Label per item count. */
    static final Int2ObjectOpenHashMap<String> LABELS = new Int2ObjectOpenHashMap<>();

    private BarrelCountCache() {}

    public static void clear() {
        LABELS.clear();
    }
}
