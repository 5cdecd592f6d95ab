/*
 * Holds the overstress dedupe, Flywheel merge, factory path pose and event bus annotation
 * switches, pushed by TickControllerClientConfig.applyRuntimeValues as volatile static fields whose
 * defaults match the config. applied() runs after each push so the event bus fast path follows its
 * switch live.
 */
package com.example.createtickcontroller.client;

/**
 * Interrupteurs des surcoûts par image.
 */
public final class FrameOverheadSwitches {

    public static volatile boolean rotatingOverstressDedupe = true;

    public static volatile boolean flwMergeSkipClean = true;

    public static volatile boolean factoryPathPosePrefix = true;

    public static volatile boolean eventBusAnnotationFastPath = true;

    private FrameOverheadSwitches() {}

    /** Appele apres chaque ecriture de la config. */
    public static void applied() {
        EventBusAnnotationFastPath.sync();
    }
}
