package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.tree.CommandNode;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * Stand-in for Brigadier's LiteralArgumentBuilder and RequiredArgumentBuilder in one class: a
 * literal word when the type is null, else an argument of that type.
 */
public class ArgumentBuilder<S> {
    private final String name;
    private final ArgumentType<?> type;
    private final List<ArgumentBuilder<S>> children = new ArrayList<>();
    private Command<S> command;
    private CommandNode<S> redirect;
    private Predicate<S> requirement = source -> true;

    public ArgumentBuilder(String name, ArgumentType<?> type) {
        this.name = name;
        this.type = type;
    }

    public ArgumentBuilder<S> then(ArgumentBuilder<S> child) {
        children.add(child);
        return this;
    }

    public ArgumentBuilder<S> executes(Command<S> command) {
        this.command = command;
        return this;
    }

    public ArgumentBuilder<S> requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return this;
    }

    /**
     * Neither then nor redirect checks the other here, so a node may get both children and a
     * redirect; Brigadier's builder throws IllegalStateException for that pairing.
     */
    public ArgumentBuilder<S> redirect(CommandNode<S> target) {
        this.redirect = target;
        return this;
    }

    public CommandNode<S> build() {
        CommandNode<S> node = new CommandNode<>(name, type);
        node.command = command;
        node.redirect = redirect;
        node.requirement = requirement;
        for (ArgumentBuilder<S> child : children) node.children.put(child.name, child.build());
        return node;
    }
}
