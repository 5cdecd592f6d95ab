/*
 * State of the block entity renderer replay cache: its settings, the captures it holds, the block
 * entity classes it learned to exclude and the counters /ctcclient replay prints. configure()
 * takes the config's beReplay section. invalidateAll() sends every block entity back to live
 * rendering (resource reload). requestReset() may come from any thread; the reset itself, which
 * also forgets the learned exclusions, runs at the next beginFrame() on the render thread.
 */
package com.example.createtickcontroller.client.replay;

import com.example.createtickcontroller.client.IrisShadowCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Cache de rejeu du rendu des block entities.
 */
public final class BeReplay {

    private static volatile boolean enabled;
    private static volatile int revalidateMs = 500;
    private static volatile int stableCaptures = 4;
    private static volatile int spacingTicks = 3;
    private static volatile double cameraMoveBlocks = 2.0;
    private static volatile int memoryMb = 64;
    private static volatile int maxVertices = 32768;
    private static volatile boolean autoExclude = true;
    private static volatile List<String> exclusions = List.of();

    /** True while a real renderer runs to be captured; other paths must not redirect its output. */
    public static boolean capturing;

    /** Capture per block entity. */
    static final ConcurrentHashMap<Object, Object> CAPTURES = new ConcurrentHashMap<>();
    /** Block entity classes excluded for the session after too many differing revalidations. */
    static final Set<String> LEARNED_EXCLUSIONS = ConcurrentHashMap.newKeySet();

    private static volatile boolean resetRequested;
    private static long frames;
    private static long resets;
    private static long invalidations;

    private BeReplay() {}

    public static void configure(boolean on, int revalidate, int stable, int spacing, double cameraMove,
                                 int memory, int vertices, boolean autoExcl, List<? extends String> excluded) {
        if (enabled && !on) invalidateAll();
        enabled = on;
        revalidateMs = revalidate;
        stableCaptures = stable;
        spacingTicks = spacing;
        cameraMoveBlocks = cameraMove;
        memoryMb = memory;
        maxVertices = vertices;
        autoExclude = autoExcl;
        exclusions = List.copyOf(excluded);
    }

    /** Start of every rendered frame. */
    public static void beginFrame() {
        frames++;
        if (!resetRequested) return;
        resetRequested = false;
        CAPTURES.clear();
        LEARNED_EXCLUSIONS.clear();
        resets++;
    }

    public static void invalidateAll() {
        CAPTURES.clear();
        invalidations++;
    }

    public static void requestReset() {
        resetRequested = true;
    }

    public static List<String> statusLines() {
        List<String> lines = new ArrayList<>();
        lines.add("=== Rejeu du rendu des BE: " + (enabled ? "ACTIVE" : "DESACTIVE") + " ===");
        if (enabled && IrisShadowCompat.isShaderPackInUse()) {
            lines.add("En pause: pack de shaders Iris actif");
        }
        lines.add(String.format(Locale.ROOT,
                "revalidateMs=%d, stableCaptures=%d, captureSpacingTicks=%d, cameraMoveBlocks=%.1f",
                revalidateMs, stableCaptures, spacingTicks, cameraMoveBlocks));
        lines.add("memoryMb=" + memoryMb + ", maxVertices=" + maxVertices + ", autoExclude=" + autoExclude
                + ", exclusions=" + exclusions.size());
        lines.add("frames=" + frames + ", captures=" + CAPTURES.size() + ", learnedExclusions="
                + LEARNED_EXCLUSIONS.size() + ", resets=" + resets + ", invalidations=" + invalidations
                + (resetRequested ? " (reset pending)" : ""));
        return lines;
    }
}
