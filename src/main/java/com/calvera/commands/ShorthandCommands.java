/*
 * Builds the client-side /shorthand command tree and routes each subcommand to a handler that
 * reads its arguments, updates or reads the alias store in ShorthandConfig, and reports back
 * through feedback or error lines. The bare command prints usage; add and a successful remove
 * persist at once, because the store saves on those changes. Every handler returns 1, so a run
 * counts as a success even when removal finds nothing.
 */
package com.calvera.commands;

import com.calvera.config.ShorthandConfig;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import java.util.Map;

import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.minecraft.class_2561;
import net.minecraft.class_7157;

public class ShorthandCommands {

    /**
     * The signature matches the client command registration callback, so this method can be
     * registered as a method reference.
     */
    public static void register(
            CommandDispatcher<FabricClientCommandSource> dispatcher,
            class_7157 registryAccess) {

        dispatcher.register(
            ClientCommandManager.literal("shorthand")
                .executes(ShorthandCommands::runHelpCommand)
                    
                .then(ClientCommandManager.literal("add")
                    .then(ClientCommandManager.argument("alias_name", StringArgumentType.word())
                        .then(ClientCommandManager.argument("value", StringArgumentType.word())
                            .executes(ShorthandCommands::runAddCommand)
                        )
                    )
                )
                
                .then(ClientCommandManager.literal("remove")
                    .then(ClientCommandManager.argument("alias_name", StringArgumentType.word())
                        .executes(ShorthandCommands::runRemoveCommand)
                    )
                )
                
                .then(ClientCommandManager.literal("list")
                    .executes(ShorthandCommands::runListCommand)
                )
        );
    }

    private static int runHelpCommand(CommandContext<FabricClientCommandSource> context) {
        context.getSource().sendFeedback(class_2561.method_43470("--- Shorthand Help ---"));
        context.getSource().sendFeedback(class_2561.method_43470("/shorthand add <alias> <name> - Adds a new alias."));
        context.getSource().sendFeedback(class_2561.method_43470("/shorthand remove <alias> - Removes an alias."));
        context.getSource().sendFeedback(class_2561.method_43470("/shorthand list - Shows all your aliases."));
        return 1;
    }

    private static int runAddCommand(CommandContext<FabricClientCommandSource> context) {
        String aliasName = StringArgumentType.getString(context, "alias_name");
        String value = StringArgumentType.getString(context, "value");
        // An existing key is overwritten without notice, so re-adding an alias replaces its value
        // and rewrites the file.
        ShorthandConfig.addAlias(aliasName, value);
        context.getSource().sendFeedback(class_2561.method_43470("Alias set: '" + aliasName + "' -> '" + value + "'"));
        return 1;
    }

    private static int runRemoveCommand(CommandContext<FabricClientCommandSource> context) {
        String aliasName = StringArgumentType.getString(context, "alias_name");
        // The lookup uses the exact stored key, so "RSLC" does not remove "rslc", even though chat
        // replacement ignores case.
        boolean removed = ShorthandConfig.removeAlias(aliasName);
        if (removed) {
            context.getSource().sendFeedback(class_2561.method_43470("Alias removed: '" + aliasName + "'"));
        } else {
            context.getSource().sendError(class_2561.method_43470("Error: Alias '" + aliasName + "' not found."));
        }
        return 1;
    }

    private static int runListCommand(CommandContext<FabricClientCommandSource> context) {
        // This is the live map from the store, not a copy, so it is only read here; HashMap order
        // means entries need not appear in the order they were added.
        Map<String, String> aliases = ShorthandConfig.getAliases();
        if (aliases.isEmpty()) {
            context.getSource().sendFeedback(class_2561.method_43470("You have no aliases set."));
            return 1;
        }
        context.getSource().sendFeedback(class_2561.method_43470("--- Your Aliases ---"));
        for (Map.Entry<String, String> entry : aliases.entrySet()) {
            context.getSource().sendFeedback(class_2561.method_43470(entry.getKey() + " -> " + entry.getValue()));
        }
        return 1;
    }
}
