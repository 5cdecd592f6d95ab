/*
 * Holds the switches of the 1.4.38 render fixes; values are pushed by
 * TickControllerClientConfig.applyRuntimeValues and read at the point of use. Because they are
 * volatile static fields, a write on one thread is seen by readers on other threads without
 * locking. Defaults match the config defaults.
 */
package com.example.createtickcontroller.client;

/**
 * Interrupteurs des correctifs de rendu divers.
 */
public final class MiscRenderSwitches {

    public static volatile boolean shaderSamplerFastPath = true;

    public static volatile boolean animateTickBiomeSkip = true;

    public static volatile boolean guiTextBatching = true;

    public static volatile boolean sodiumSectionCacheCleanup = true;

    private MiscRenderSwitches() {}
}
