// Stand-in for Brigadier's CommandDispatcher: walks a typed line word by word through the registered tree.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;

import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private final ArgumentBuilder<S> root = new ArgumentBuilder<>("", false);

    public void register(ArgumentBuilder<S> command) {
        root.then(command);
    }

    public ArgumentBuilder<S> getRoot() {
        return root;
    }

    /** Runs the command of the node the last word reaches; a literal is matched before an argument. */
    public int execute(String input, S source) {
        ArgumentBuilder<S> node = root;
        Map<String, String> arguments = new HashMap<>();
        for (String word : input.split(" ")) {
            ArgumentBuilder<S> next = node.getChild(word);
            if (next == null) {
                next = node.children.stream().filter(child -> child.argument).findFirst()
                        .orElseThrow(() -> new IllegalArgumentException("Unknown command word '" + word + "' in: " + input));
                arguments.put(next.name, word);
            }
            node = next;
        }
        if (node.command == null) {
            throw new IllegalArgumentException("Incomplete command: " + input);
        }
        return node.command.run(new CommandContext<>(source, arguments));
    }
}
