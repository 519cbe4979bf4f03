package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Stand-in for Brigadier's CommandNode: a literal word, or an argument when it has a type. A source
 * that fails its requirement cannot see it.
 */
public class CommandNode<S> {
    public final String name;
    public final ArgumentType<?> type;
    public final Map<String, CommandNode<S>> children = new LinkedHashMap<>();
    public Command<S> command;
    public CommandNode<S> redirect;
    public Predicate<S> requirement = source -> true;

    public CommandNode(String name, ArgumentType<?> type) {
        this.name = name;
        this.type = type;
    }

    public CommandNode<S> getChild(String name) {
        return children.get(name);
    }
}
