/*
 * Keeps the event bus annotation fast path in step with FrameOverheadSwitches.eventBusAnnotationFastPath.
 * sync() runs at the end of client setup, on every login and after every config push, so the path
 * is in use exactly while its switch is on.
 */
package com.example.createtickcontroller.client;

/**
 * Chemin rapide des annotations du bus d'evenements.
 */
public final class EventBusAnnotationFastPath {

    /** Whether the fast path is in use, as of the last sync(). */
    public static volatile boolean active;

    private EventBusAnnotationFastPath() {}

    public static void sync() {
        active = FrameOverheadSwitches.eventBusAnnotationFastPath;
    }
}
