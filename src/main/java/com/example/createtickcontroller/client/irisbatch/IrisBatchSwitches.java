/*
 * Holds the Iris batched-buffer switches, pushed by TickControllerClientConfig.applyRuntimeValues
 * as volatile static fields whose defaults match the config. describe() is the first line of
 * /ctcclient irisbatch.
 */
package com.example.createtickcontroller.client.irisbatch;

/**
 * Interrupteurs du rendu par lots d'Iris.
 */
public final class IrisBatchSwitches {

    public static volatile boolean sameTypeFastPath = true;

    public static volatile boolean fastQuadSort = true;

    public static volatile boolean stateTransitions = true;

    private IrisBatchSwitches() {}

    public static String describe() {
        String sortOff = IrisQuadSort.disabledReason();
        return "irisBatchSameTypeFastPath=" + sameTypeFastPath
                + ", irisBatchFastQuadSort=" + fastQuadSort
                + (sortOff != null ? " (disabled: " + sortOff + ")" : "")
                + ", irisBatchStateTransitions=" + stateTransitions;
    }
}
