/*
 * Entity icons of the FTB Chunks minimap, refreshed ftbMinimapIconHz times per second instead of
 * every frame. reset() drops the icons and the refresh time, so the next frame rebuilds them.
 */
package com.example.createtickcontroller.client;

import java.util.ArrayList;
import java.util.List;

/**
 * Cache des icones d'entites de la minicarte FTB.
 */
public final class FtbMinimapIconCache {

    /** Icons drawn until the next refresh. */
    static final List<Object> ICONS = new ArrayList<>();

    /** When the icons were last rebuilt (nanoTime); 0 = never. */
    static long lastRefreshNanos;

    private FtbMinimapIconCache() {}

    public static void reset() {
        ICONS.clear();
        lastRefreshNanos = 0L;
    }
}
