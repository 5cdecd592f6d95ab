/*
 * Holds the three irisBatchStateTransitions add-ons (Veil inert shards, shader keep, render order
 * cache), all off by default like their config keys. configure() takes them together from
 * TickControllerClientConfig.applyRuntimeValues; ShaderKeep reads shaderKeep on each call, so the
 * switch takes effect live.
 */
package com.example.createtickcontroller.client.irisbatch;

/**
 * Interrupteurs R6a du rendu par lots d'Iris.
 */
public final class R6aSwitches {

    public static volatile boolean veilInertShards;

    public static volatile boolean shaderKeep;

    public static volatile boolean renderOrderCache;

    private R6aSwitches() {}

    public static void configure(boolean inertShards, boolean keep, boolean orderCache) {
        veilInertShards = inertShards;
        shaderKeep = keep;
        renderOrderCache = orderCache;
    }
}
