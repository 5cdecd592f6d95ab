/*
 * Holds the cogwheel chain GPU and static item override switches; values are pushed by
 * TickControllerClientConfig.applyRuntimeValues and read at the point of use. Because they are
 * volatile static fields, a write on one thread is seen by readers on other threads without
 * locking. Defaults match the config defaults.
 */
package com.example.createtickcontroller.client;

/**
 * Interrupteurs des chaînes à engrenages et des items GPU.
 */
public final class CogChainItemSwitches {

    public static volatile boolean cogwheelChainsGpu = true;

    public static volatile boolean staticItemOverrides = true;

    private CogChainItemSwitches() {}
}
