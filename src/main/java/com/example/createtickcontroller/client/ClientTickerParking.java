/*
 * Client block entity tickers parked while their block entity has nothing to animate, so the
 * level's ticker loop skips them. The set belongs to one level; reset() unparks everything when
 * the player leaves it.
 */
package com.example.createtickcontroller.client;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

/**
 * Tickers client mis en attente.
 */
public final class ClientTickerParking {

    /** Parked tickers, by identity. */
    static final Set<Object> PARKED = Collections.newSetFromMap(new IdentityHashMap<>());

    private ClientTickerParking() {}

    public static void reset() {
        PARKED.clear();
    }
}
