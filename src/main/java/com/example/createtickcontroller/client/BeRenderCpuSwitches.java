/*
 * Holds the on/off switches of the block entity renderer CPU savings; values are pushed by
 * TickControllerClientConfig.applyRuntimeValues and read at the point of use. Because they are
 * volatile static fields, a write on one thread is seen by readers on other threads without
 * locking. Defaults match the config defaults.
 */
package com.example.createtickcontroller.client;

/**
 * Interrupteurs des economies CPU des renderers de block entities.
 */
public final class BeRenderCpuSwitches {

    public static volatile boolean cogwheelChainFastLighter = true;

    public static volatile boolean beReplayBulkCopy = true;

    public static volatile boolean gaugeShadingFastCapture = true;

    private BeRenderCpuSwitches() {}
}
