// Stand-in for the loader's FMLClientSetupEvent (host class, not served): work enqueued here runs
// on the main thread once the event has been posted.
package net.neoforged.fml.event.lifecycle;

import net.neoforged.bus.api.Event;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

public class FMLClientSetupEvent extends Event {
    private final List<Runnable> work = new ArrayList<>();

    public CompletableFuture<Void> enqueueWork(Runnable task) {
        CompletableFuture<Void> done = new CompletableFuture<>();
        work.add(() -> {
            task.run();
            done.complete(null);
        });
        return done;
    }

    /** Loader side: runs the enqueued work in order. */
    public void runEnqueuedWork() {
        work.forEach(Runnable::run);
    }
}
