/*
 * Item models captured once from the vanilla item renderer, one mesh per item model, shared by the
 * Flywheel item visuals. The captures come from the baked models, so register() adds a mod-bus
 * listener that empties the cache when models are re-baked.
 */
package com.example.createtickcontroller.client.flw;

import java.util.concurrent.ConcurrentHashMap;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.ModelEvent;

/**
 * Cache des maillages d'items.
 */
public final class ItemMeshCache {

    /** Mesh per item model. */
    static final ConcurrentHashMap<Object, Object> MESHES = new ConcurrentHashMap<>();

    private ItemMeshCache() {}

    public static void register(IEventBus modEventBus) {
        modEventBus.addListener(ModelEvent.BakingCompleted.class, e -> MESHES.clear());
    }
}
