/*
 * Holds the crack geometry cache, Sable empty layer and Veil uniform lookup switches, pushed by
 * TickControllerClientConfig.applyRuntimeValues as volatile static fields whose defaults match the
 * config. applied() runs after each push: with the crack cache switched off, the geometry it holds
 * is released at once instead of at the next logout.
 */
package com.example.createtickcontroller.client;

/**
 * Interrupteurs du rendu du monde (fissures, navires Sable, Veil).
 */
public final class WorldRenderSwitches {

    public static volatile boolean crackGeometryCache = true;

    public static volatile boolean sableEmptyLayerSkip = true;

    public static volatile boolean veilUniformHashLookup = true;

    private WorldRenderSwitches() {}

    /** Appele apres chaque ecriture de la config. */
    public static void applied() {
        if (!crackGeometryCache) CrackGeometryCache.releaseLevel();
    }
}
