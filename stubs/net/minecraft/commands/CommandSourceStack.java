// Stand-in for the game's CommandSourceStack (host class, not served): hands the feedback of a
// command to the host, which prints it.
package net.minecraft.commands;

import net.minecraft.network.chat.Component;

import java.util.function.Consumer;
import java.util.function.Supplier;

public class CommandSourceStack {
    private final Consumer<Component> feedback;

    public CommandSourceStack(Consumer<Component> feedback) {
        this.feedback = feedback;
    }

    public void sendSuccess(Supplier<Component> message, boolean allowLogging) {
        feedback.accept(message.get());
    }

    public void sendFailure(Component message) {
        feedback.accept(message);
    }
}
