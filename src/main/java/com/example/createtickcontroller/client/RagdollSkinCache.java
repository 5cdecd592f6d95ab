/*
 * Player skin lookups of Sable Ragdolls, kept per player profile while ragdollSkinCache is on;
 * clear() empties it when the switch goes off.
 */
package com.example.createtickcontroller.client;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Cache des skins des ragdolls.
 */
public final class RagdollSkinCache {

    /** Skin per player profile id. */
    static final ConcurrentHashMap<Object, Object> SKINS = new ConcurrentHashMap<>();

    private RagdollSkinCache() {}

    public static void clear() {
        SKINS.clear();
    }
}
