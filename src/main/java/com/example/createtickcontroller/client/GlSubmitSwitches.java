/*
 * Holds the GL submission switches; the Iris ring upload starts off. Values are pushed by
 * TickControllerClientConfig.applyRuntimeValues and read at the point of use. Because they are
 * volatile static fields, a write on one thread is seen by readers on other threads without
 * locking. Defaults match the config defaults.
 */
package com.example.createtickcontroller.client;

/**
 * Interrupteurs des soumissions GL.
 */
public final class GlSubmitSwitches {

    public static volatile boolean flwMergeTailClear = true;

    public static volatile boolean flwDirtySetTestFirst = true;

    public static volatile boolean skyColorFrameMemo = true;

    public static volatile boolean irisBatchRingUpload = false;

    private GlSubmitSwitches() {}
}
