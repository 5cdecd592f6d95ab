// Stand-in for NeoForge's ModelEvent (host class, not served): posted around each model baking.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;

public abstract class ModelEvent extends Event {
    public static class BakingCompleted extends ModelEvent {
    }
}
