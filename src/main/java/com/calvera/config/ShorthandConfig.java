package com.calvera.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Static alias store shared by the commands and the chat hooks. Every add or remove rewrites
 * shorthand.json.
 */
public class ShorthandConfig {

    // mapa estatico con todos los alias (clave -> valor)
    private static Map<String, String> aliases = new HashMap<>();

    // google gson permite convertir cualquier objeto java a txt json y viceversa
    // setPrettyPrinting hara que el json salga mas organizado 
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    // la ruta de el archivo de configuracion se resuelve 
    // getInstance() permite a la aplicacion interactuar con el cargador 
    // getConfigDir() da la carpeta config y resolve le anade el nombre del archivo
    private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve("shorthand.json");

    // cargar el archivo
    public static void load() {
        File configFile = CONFIG_PATH.toFile();

        // si no existe, empieza con un mapa vacio
        if (!configFile.exists()) {
            aliases = new HashMap<>();
            return;
        }

        // FileReader abre el archivo json para leerlo
        // Gson lee el json del mapeado y carga la memoria de nuevo
        // el type le dice a gson que el json es un Map<String, String>
        try (FileReader reader = new FileReader(configFile)) {
            Type type = new TypeToken<Map<String, String>>(){}.getType();
            Map<String, String> loaded = GSON.fromJson(reader, type);
            // An empty json file makes fromJson return null, so fall back to an empty map.
            aliases = loaded != null ? loaded : new HashMap<>();
        } catch (IOException | JsonParseException e) {
            // si falla la lectura, avisa y empieza con un mapa vacio
            System.err.println("Could not load Shorthand config: " + e.getMessage());
            // The broken file is kept as shorthand.json.broken, so the next save does not lose it.
            configFile.renameTo(new File(configFile.getPath() + ".broken"));
            aliases = new HashMap<>();
        }
    }

    // guarda
    public static void save() {
        // FileWriter abre el archivo y toJson convierte el map a json y lo escribe
        try (FileWriter writer = new FileWriter(CONFIG_PATH.toFile())) {
            // The whole map is written each time, replacing the old file contents.
            GSON.toJson(aliases, writer);
        } catch (IOException e) {
            System.err.println("Could not save Shorthand config: " + e.getMessage());
        }
    }

    // geter simple
    public static Map<String, String> getAliases() {
        // Returns the live map, not a copy, so callers see every later change.
        return aliases;
    }

    public static void addAlias(String alias, String value) {
        aliases.put(alias, value);
        save(); // guarda el cambio en el archivo enseguida
    }

    public static boolean removeAlias(String alias) {
        // The file is saved only when something was actually removed.
        if (aliases.containsKey(alias)) {
            aliases.remove(alias);
            save();
            return true;
        }
        return false;
    }

    /**
     * Exact, case-sensitive lookup, unlike the case-insensitive match in the chat hooks.
     */
    public static boolean hasAlias(String alias) {
        return aliases.containsKey(alias);
    }
}
