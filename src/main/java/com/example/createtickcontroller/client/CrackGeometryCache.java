/*
 * Block-break crack overlay geometry, built once per packed block position and stage and reused
 * while the block is being broken. It holds positions of one level; releaseLevel() empties it on
 * logout and whenever WorldRenderSwitches.crackGeometryCache goes off.
 */
package com.example.createtickcontroller.client;

import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;

/**
 * Cache de geometrie des fissures de minage.
 */
public final class CrackGeometryCache {

    /** Geometry per packed block position. */
    static final Long2ObjectOpenHashMap<Object> GEOMETRY = new Long2ObjectOpenHashMap<>();

    private CrackGeometryCache() {}

    public static void releaseLevel() {
        GEOMETRY.clear();
        GEOMETRY.trim();
    }
}
