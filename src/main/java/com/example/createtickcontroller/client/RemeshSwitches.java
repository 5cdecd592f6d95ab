/*
 * Holds the chunk remesh switches; serverLightBorderOnly starts off. Values are pushed by
 * TickControllerClientConfig.applyRuntimeValues and read at the point of use. Because they are
 * volatile static fields, a write on one thread is seen by readers on other threads without
 * locking. Defaults match the config defaults.
 */
package com.example.createtickcontroller.client;

/**
 * Interrupteurs des remaillages de sections.
 */
public final class RemeshSwitches {

    public static volatile boolean skipIdenticalServerLight = true;

    public static volatile boolean skipUnchangedLightSections = true;

    public static volatile boolean serverLightBorderOnly = false;

    private RemeshSwitches() {}
}
