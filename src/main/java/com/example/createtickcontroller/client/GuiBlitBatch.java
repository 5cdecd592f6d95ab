/*
 * Batches consecutive GUI blits of the same texture and state into one draw. Any other draw must
 * first call fence(), which draws the pending batch, so the order of draws stays vanilla's.
 */
package com.example.createtickcontroller.client;

/**
 * Lots de blits de l'interface.
 */
public final class GuiBlitBatch {

    /** Draws the blits collected so far; null when nothing is pending. */
    private static Runnable pending;

    private GuiBlitBatch() {}

    public static void fence() {
        Runnable p = pending;
        if (p == null) return;
        pending = null;
        p.run();
    }
}
