/*
 * Holds the three irisBatchStateTransitions add-ons (Veil inert shards, shader keep, render order
 * cache), all off by default like their config keys. configure() takes them together from
 * TickControllerClientConfig.applyRuntimeValues; ShaderKeep reads shaderKeep on each call, so the
 * switch takes effect live.
 */
package com.example.createtickcontroller.client.irisbatch;

/**
 * Interrupteurs optionnels du rendu par lots d'Iris.
 */
public final class IrisBatchOptInSwitches {

    public static volatile boolean veilInertShards;

    public static volatile boolean shaderKeep;

    public static volatile boolean renderOrderCache;

    private IrisBatchOptInSwitches() {}

    public static void configure(boolean inertShards, boolean keep, boolean orderCache) {
        veilInertShards = inertShards;
        shaderKeep = keep;
        renderOrderCache = orderCache;
    }
}
