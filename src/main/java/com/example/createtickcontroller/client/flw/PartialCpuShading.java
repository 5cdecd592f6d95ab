/*
 * Diffuse shading factors of the partial model quads that stay on the CPU, computed once per quad
 * face instead of per frame. They are read from the loaded resources, so register() adds a
 * mod-bus listener that registers a reload listener emptying them on every resource reload.
 */
package com.example.createtickcontroller.client.flw;

import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.server.packs.resources.ResourceManagerReloadListener;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.RegisterClientReloadListenersEvent;

/**
 * Ombrage CPU des modeles partiels.
 */
public final class PartialCpuShading {

    /** Shading factor per quad face. */
    static final ConcurrentHashMap<Object, Float> SHADES = new ConcurrentHashMap<>();

    private PartialCpuShading() {}

    public static void register(IEventBus modEventBus) {
        modEventBus.addListener(RegisterClientReloadListenersEvent.class,
                e -> e.registerReloadListener((ResourceManagerReloadListener) rm -> SHADES.clear()));
    }
}
