// Replacement for brigadier's CommandDispatcher (outside code, not served): holds the tree and
// runs a command line against it, word by word, literals before arguments.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;

import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>("", null, null);

    public CommandNode<S> getRoot() {
        return root;
    }

    public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
        CommandNode<S> node = command.build();
        root.addChild(node);
        return root.getChild(node.getName());
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        String trimmed = input.trim();
        // Splits on runs of spaces only, so a quoted argument that contains spaces becomes several
        // words here, unlike Brigadier's string reader.
        String[] words = trimmed.isEmpty() ? new String[0] : trimmed.split(" +");
        Map<String, Object> arguments = new HashMap<>();
        CommandNode<S> node = root;
        for (String word : words) {
            node = next(node, word, arguments);
        }
        if (node == root || node.getCommand() == null) {
            throw new CommandSyntaxException(node == root ? "Unknown command" : "Incomplete command: " + trimmed);
        }
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }

    private CommandNode<S> next(CommandNode<S> node, String word, Map<String, Object> arguments)
            throws CommandSyntaxException {
        CommandNode<S> literal = node.getChild(word);
        if (literal != null && literal.isLiteral()) {
            return literal;
        }
        CommandSyntaxException failure = null;
        for (CommandNode<S> child : node.getChildren()) {
            if (child.isLiteral()) {
                continue;
            }
            try {
                arguments.put(child.getName(), child.parse(word));
                return child;
            } catch (CommandSyntaxException e) {
                failure = e;
            }
        }
        if (failure != null) {
            throw failure;
        }
        throw new CommandSyntaxException((node == root ? "Unknown command: " : "Unknown argument: ") + word);
    }
}
