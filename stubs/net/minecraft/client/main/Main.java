// Stand-in for the game client and Fabric Loader's start: runs the mod's entrypoints, then reads chat lines from standard input.
package net.minecraft.client.main;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.message.v1.ClientSendMessageEvents;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.minecraft.class_2561;
import net.minecraft.class_7157;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class Main {
    public static void main(String[] args) throws Exception {
        JsonObject entrypoints;
        try (Reader reader = new InputStreamReader(Main.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
        }
        // Here datagen is chosen by a "datagen" program argument, whereas Fabric API starts its
        // data generator through the fabric-api.datagen system property.
        if (args.length > 0 && args[0].equals("datagen")) {
            for (DataGeneratorEntrypoint entrypoint : create(entrypoints, "fabric-datagen", DataGeneratorEntrypoint.class)) {
                entrypoint.onInitializeDataGenerator(new FabricDataGenerator());
                System.out.println("Ran data generator " + entrypoint.getClass().getName());
            }
            return;
        }
        create(entrypoints, "main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        create(entrypoints, "client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);

        // as on joining a world
        CommandDispatcher<FabricClientCommandSource> dispatcher = new CommandDispatcher<>();
        ClientCommandRegistrationCallback.EVENT.listeners().forEach(listener -> listener.register(dispatcher, new class_7157()));
        FabricClientCommandSource source = new FabricClientCommandSource() {
            public void sendFeedback(class_2561 message) {
                System.out.println(message);
            }

            public void sendError(class_2561 message) {
                System.out.println("[error] " + message);
            }
        };

        BufferedReader chat = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = chat.readLine()) != null; ) {
            if (!line.startsWith("/")) {
                for (ClientSendMessageEvents.ModifyChat listener : ClientSendMessageEvents.MODIFY_CHAT.listeners()) {
                    line = listener.modifySendChatMessage(line);
                }
                System.out.println("[chat sent] " + line);
                continue;
            }
            String command = line.substring(1);
            if (dispatcher.getRoot().getChild(command.split(" ")[0]) != null) {
                // a client command runs unchanged, before MODIFY_COMMAND
                try {
                    dispatcher.execute(command, source);
                } catch (IllegalArgumentException e) {
                    // Errors from the stub dispatcher arrive as IllegalArgumentException and are
                    // printed as plain error text, unlike Brigadier, which throws
                    // CommandSyntaxException.
                    source.sendError(class_2561.method_43470(e.getMessage()));
                }
                continue;
            }
            for (ClientSendMessageEvents.ModifyCommand listener : ClientSendMessageEvents.MODIFY_COMMAND.listeners()) {
                command = listener.modifySendCommandMessage(command);
            }
            System.out.println("[command sent] /" + command);
        }
    }

    /** Creates each class that fabric.mod.json names under that entrypoint. */
    private static <T> List<T> create(JsonObject entrypoints, String key, Class<T> type) throws Exception {
        List<T> created = new ArrayList<>();
        for (var name : entrypoints.getAsJsonArray(key)) {
            created.add(type.cast(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()));
        }
        return created;
    }
}
