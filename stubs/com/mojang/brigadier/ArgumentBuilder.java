// Stand-in for Brigadier's literal and argument builders, which here are the command tree's nodes too.
package com.mojang.brigadier;

import java.util.ArrayList;
import java.util.List;

public class ArgumentBuilder<S> {
    final String name;
    // an argument node takes any one word; a literal node only its own name
    final boolean argument;
    final List<ArgumentBuilder<S>> children = new ArrayList<>();
    Command<S> command;

    public ArgumentBuilder(String name, boolean argument) {
        this.name = name;
        this.argument = argument;
    }

    public ArgumentBuilder<S> then(ArgumentBuilder<S> child) {
        children.add(child);
        return this;
    }

    public ArgumentBuilder<S> executes(Command<S> command) {
        this.command = command;
        return this;
    }

    /** The literal child of that name, or null. */
    public ArgumentBuilder<S> getChild(String name) {
        return children.stream().filter(child -> !child.argument && child.name.equals(name)).findFirst().orElse(null);
    }
}
