/*
 * Keeps each ready CTC mesh resident in Flywheel's mesh pool with one invisible instance, so the
 * pool does not re-upload every mesh when the last visible user of one leaves. The kept meshes are
 * built from baked models, so register() adds a mod-bus listener that lets them go when models
 * are re-baked.
 */
package com.example.createtickcontroller.client.flw;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.ModelEvent;

/**
 * Maintien des maillages dans le pool de Flywheel.
 */
public final class FlwMeshKeepAlive {

    /** Meshes held by an invisible instance. */
    static final Set<Object> KEPT = ConcurrentHashMap.newKeySet();

    private FlwMeshKeepAlive() {}

    public static void register(IEventBus modEventBus) {
        modEventBus.addListener(ModelEvent.BakingCompleted.class, e -> KEPT.clear());
    }
}
