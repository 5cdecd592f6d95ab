/*
 * Captured Lightworks light bodies, replayed instead of re-rendered while unchanged. The captures
 * hold baked model geometry, so invalidateAll() drops them after a model bake and on logout.
 */
package com.example.createtickcontroller.client;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Rejeu des corps Lightworks.
 */
public final class LightworksBodyReplay {

    /** Capture per block entity. */
    static final ConcurrentHashMap<Object, Object> CAPTURES = new ConcurrentHashMap<>();

    /** Times every capture was dropped. */
    public static long invalidations;

    private LightworksBodyReplay() {}

    public static void invalidateAll() {
        CAPTURES.clear();
        invalidations++;
    }
}
