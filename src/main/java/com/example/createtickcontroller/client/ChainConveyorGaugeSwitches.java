/*
 * Holds the chain conveyor GPU chain and factory panel switches; values are pushed by
 * TickControllerClientConfig.applyRuntimeValues and read at the point of use. Because they are
 * volatile static fields, a write on one thread is seen by readers on other threads without
 * locking. Defaults match the config defaults.
 */
package com.example.createtickcontroller.client;

/**
 * Interrupteurs des chaînes de convoyeurs et des jauges d'usine.
 */
public final class ChainConveyorGaugeSwitches {

    public static volatile boolean chainConveyorChainsGpu = true;

    public static volatile boolean factoryPanelWholeSkip = true;

    private ChainConveyorGaugeSwitches() {}
}
