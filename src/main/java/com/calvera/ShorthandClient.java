package com.calvera;

import com.calvera.commands.ShorthandCommands;
import com.calvera.config.ShorthandConfig;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.message.v1.ClientSendMessageEvents;

/**
 * Client entry point. Aliases are loaded before the chat hooks are registered, so the hooks start
 * with the saved map.
 */
public class ShorthandClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {

        // si ya hay un archivo json en la carpeta config, lo lee y carga todos los alias en la memoria
        // si no existe, empieza con un mapa vacio
        ShorthandConfig.load();

        // se registra el comando, una funcion y ya
        ClientCommandRegistrationCallback.EVENT.register(ShorthandCommands::register);

        // reemplaza los alias en los mensajes de chat antes de enviarlos
        ClientSendMessageEvents.MODIFY_CHAT.register(message -> {
            String modifiedMessage = message;
            // Each alias runs on the result of the one before, in map order, so a value that
            // contains another alias can be replaced again.
            for (var entry : ShorthandConfig.getAliases().entrySet()) {
                // construir un patron que busca el alias completo (expl. \brslc\b)
                // la bandera (?i) hace la busqueda case insensitive (mayus o no es lo mismo)
                String regex = "(?i)\\b" + Pattern.quote(entry.getKey()) + "\\b";
                // replace la busqueda (regex) con el valor correspondiente
                modifiedMessage = modifiedMessage.replaceAll(regex, Matcher.quoteReplacement(entry.getValue()));
            }
            // With no aliases the loop is skipped and the text is sent unchanged.
            return modifiedMessage;
        });

        // lo mismo para los comandos
        ClientSendMessageEvents.MODIFY_COMMAND.register(command -> {
            String modifiedCommand = command;
            for (var entry : ShorthandConfig.getAliases().entrySet()) {
                // quote keeps regex symbols in the alias literal, and quoteReplacement stops $ and
                // \ in the value from being read as group references.
                String regex = "(?i)\\b" + Pattern.quote(entry.getKey()) + "\\b";
                modifiedCommand = modifiedCommand.replaceAll(regex, Matcher.quoteReplacement(entry.getValue()));
            }
            return modifiedCommand;
        });
    }
}
