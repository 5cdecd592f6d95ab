/*
 * Holds the client tick switches (asynchronous sound starts and its queue bound, parked ticker
 * cache, ambient sound and biome caches); values are pushed by
 * TickControllerClientConfig.applyRuntimeValues and read at the point of use. Because they are
 * volatile static fields, a write on one thread is seen by readers on other threads without
 * locking. Defaults match the config defaults.
 */
package com.example.createtickcontroller.client;

/**
 * Interrupteurs du tick client.
 */
public final class ClientTickSwitches {

    public static volatile boolean asyncSoundStart = true;

    public static volatile int asyncSoundMaxPending = 64;

    public static volatile boolean parkedTickerCache = true;

    public static volatile boolean ambientSoundsCaches = true;

    public static volatile boolean animateTickBiomeCache = true;

    private ClientTickSwitches() {}
}
