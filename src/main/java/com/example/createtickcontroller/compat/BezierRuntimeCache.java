/*
 * Shared track curve runtimes (handle length, curve length, segment table, bounds), one per
 * distinct curve, so BezierConnection instances describing the same curve reuse one computation.
 * enabled mirrors the config's bezierRuntimeCache; clear() drops every shared runtime.
 */
package com.example.createtickcontroller.compat;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Cache partage des courbes de rails Create.
 */
public final class BezierRuntimeCache {

    public static volatile boolean enabled = true;

    /** Runtime per curve key. */
    static final ConcurrentHashMap<Object, Object> RUNTIMES = new ConcurrentHashMap<>();

    private BezierRuntimeCache() {}

    public static void clear() {
        RUNTIMES.clear();
    }
}
