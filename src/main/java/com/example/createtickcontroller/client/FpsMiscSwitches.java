/*
 * Holds shared on/off switches and one integer setting for assorted rendering optimisations.
 * Because they are volatile static fields, a write on one thread is seen by readers on other
 * threads without locking. Every boolean starts true, and flwStagingFenceInterval starts at 2.
 */
package com.example.createtickcontroller.client;

/**
 * Interrupteurs des micro-optimisations FPS diverses, lus directement au
 * point d'usage (champs volatils).
 */
public final class FpsMiscSwitches {

    public static volatile boolean beGlobalSectionCull = true;

    public static volatile boolean beSectionVerdicts = true;

    public static volatile boolean beSlotCache = true;

    public static volatile boolean flwFlapUpdateSkip = true;

    public static volatile boolean fancyMenuThreadLocalFastPath = true;

    public static volatile boolean flwInstancerDirtyFlags = true;

    public static volatile int flwStagingFenceInterval = 2;

    public static volatile boolean flwMeshPoolIncremental = true;

    private FpsMiscSwitches() {}
}
