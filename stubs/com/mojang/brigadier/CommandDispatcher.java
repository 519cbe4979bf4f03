package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Brigadier's CommandDispatcher: holds the command tree, parses a typed command word
 * by word, hides nodes the source may not use, follows redirects and runs the command it reaches.
 */
public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>("", null);

    public CommandNode<S> register(ArgumentBuilder<S> command) {
        CommandNode<S> node = command.build();
        // Putting the node replaces any root child of the same name, while Brigadier's register
        // merges the new node's command and children into the existing one.
        root.children.put(node.name, node);
        return node;
    }

    public CommandNode<S> getRoot() {
        return root;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        CommandNode<S> node = root;
        Map<String, Object> arguments = new HashMap<>();
        for (String word : input.trim().split(" +")) {
            CommandNode<S> next = node.children.get(word);
            if (next == null || next.type != null) {
                next = node.children.values().stream().filter(child -> child.type != null).findFirst()
                        .orElseThrow(() -> new CommandSyntaxException("Unknown or incomplete command at '" + word + "'"));
                arguments.put(next.name, next.type.parse(word));
            }
            if (!next.requirement.test(source)) throw new CommandSyntaxException("Unknown or incomplete command at '" + word + "'");
            node = next.redirect != null ? next.redirect : next;
        }
        if (node.command == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        return node.command.run(new CommandContext<>(source, arguments));
    }
}
