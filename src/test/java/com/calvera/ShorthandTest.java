/*
 * Runs the game client stub in a child JVM for each test, with a working directory of
 * target/games/<name>, types lines into it on standard input and checks what it prints and the
 * JSON config it saves. game() must run before play(), because it prepares the folder and removes
 * any old config. saved() reads back the config that the mod wrote. Every test asserts on the
 * whole printed output, so expected text must match the stub's prefixes such as "[chat sent] " and
 * "[error] " exactly.
 */
package com.calvera;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * Plays the game client stand-in as a player would, each game in its own folder under target/.
 */
class ShorthandTest {

    /**
     * The folder survives between builds, so deleting shorthand.json here makes each test start
     * with no aliases unless it writes a config itself.
     */
    private static Path game(String name) throws Exception {
        Path dir = Path.of("target", "games", name);
        Files.createDirectories(dir.resolve("config"));
        Files.deleteIfExists(config(dir));
        return dir;
    }

    private static Path config(Path dir) {
        return dir.resolve("config/shorthand.json");
    }

    /**
     * Gson turns a JSON object of strings into a Map of String to String, and Map equality
     * compares entries, so assertEquals against Map.of works.
     */
    private static Map<?, ?> saved(Path dir) throws Exception {
        return new Gson().fromJson(Files.readString(config(dir)), Map.class);
    }

    /**
     * Uses the same java binary and the test classpath, so the stub Main finds the mod's classes
     * and fabric.mod.json; the working directory dir is where the stub's config folder resolves.
     */
    private static String play(Path dir, String typed, String... args) throws Exception {
        List<String> command = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "net.minecraft.client.main.Main"));
        command.addAll(List.of(args));
        Process game = new ProcessBuilder(command).directory(dir.toFile()).redirectErrorStream(true).start();
        // Closing the stream ends the stub's readLine loop; without it the child never exits and
        // readAllBytes blocks.
        game.getOutputStream().write(typed.getBytes(StandardCharsets.UTF_8));
        game.getOutputStream().close();
        return new String(game.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    @Test
    void loadLogsInitialized() throws Exception {
        assertTrue(play(game("load"), "").contains("INFO shorthand - Shorthand initialized!"));
    }

    @Test
    void clientStartLoadsConfigAndRegistersCommandAndHooks() throws Exception {
        Path dir = game("start");
        Files.writeString(config(dir), "{\"brb\": \"be_right_back\"}");
        // list runs before the chat line, so "brb -> be_right_back" must come from the config file
        // written above, not from an add.
        String out = play(dir, "/shorthand list\nbrb\n");
        assertTrue(out.contains("brb -> be_right_back\n[chat sent] be_right_back\n"), out);
    }

    @Test
    void helpListsTheCommands() throws Exception {
        assertTrue(play(game("help"), "/shorthand\n").contains("--- Shorthand Help ---\n/shorthand add <alias> <name> - Adds a new alias.\n"
                + "/shorthand remove <alias> - Removes an alias.\n/shorthand list - Shows all your aliases.\n"));
    }

    @Test
    void addOverwritesAndSavesAtOnce() throws Exception {
        Path dir = game("add");
        // The second add replaces the first, so both the printed confirmation and the saved file
        // hold only right_back.
        String out = play(dir, "/shorthand add brb be_right_back\n/shorthand add brb right_back\n");
        assertTrue(out.contains("Alias set: 'brb' -> 'right_back'"), out);
        assertEquals(Map.of("brb", "right_back"), saved(dir));
    }

    @Test
    void removeSavesAndRejectsUnknownAlias() throws Exception {
        Path dir = game("remove");
        String out = play(dir, "/shorthand add brb be_right_back\n/shorthand remove brb\n/shorthand remove nope\n");
        // The unknown alias is reported through sendError, which the stub prints with an "[error]
        // " prefix.
        assertTrue(out.contains("Alias removed: 'brb'\n[error] Error: Alias 'nope' not found.\n"), out);
        assertEquals(Map.of(), saved(dir));
    }

    @Test
    void listShowsEachAliasOrNone() throws Exception {
        String out = play(game("list"), "/shorthand list\n/shorthand add gg good_game\n/shorthand list\n");
        assertTrue(out.contains("You have no aliases set.\n"), out);
        assertTrue(out.contains("--- Your Aliases ---\ngg -> good_game\n"), out);
    }

    @Test
    void chatHasAliasesReplaced() throws Exception {
        // "BRB" is replaced too, so matching ignores case.
        String out = play(game("chat"), "/shorthand add brb be_right_back\n/shorthand add gg good_game\nBRB, gg all\n");
        assertTrue(out.contains("[chat sent] be_right_back, good_game all\n"), out);
    }

    @Test
    void serverCommandHasAliasesReplaced() throws Exception {
        String out = play(game("command"), "/shorthand add brb be_right_back\n/msg Steve brb\n");
        assertTrue(out.contains("[command sent] /msg Steve be_right_back\n"), out);
    }

    @Test
    void aliasesAreThereAtTheNextStart() throws Exception {
        Path dir = game("saved");
        // After this run the saved aliases are only gg; the second run proves they were reloaded
        // from disk.
        play(dir, "/shorthand add brb be_right_back\n/shorthand add gg good_game\n/shorthand remove brb\n");
        String out = play(dir, "/shorthand list\n");
        // endsWith rather than contains checks that no brb line follows the header.
        assertTrue(out.endsWith("--- Your Aliases ---\ngg -> good_game\n"), out);
    }

    @Test
    void datagenRunsTheDataGenerator() throws Exception {
        assertTrue(play(game("datagen"), "", "datagen").contains("Ran data generator com.calvera.ShorthandDataGenerator"));
    }

    @Test
    void replacementTakesWholeWordsAndLiteralAliasesAndValues() throws Exception {
        // "$1\\x" in Java source is the text $1\x.
        String out = play(game("rules"), "/shorthand add brb be_right_back\n/shorthand add a.b ab\n/shorthand add cash $1\\x\n"
                + "Brb brbx xbrb a.b axb cash\n");
        // Traced: Brb becomes be_right_back whatever its case, brbx and xbrb stay because only
        // whole words match, a.b becomes ab but axb stays because the dot is literal, and cash
        // becomes $1\x with no group substitution.
        assertTrue(out.contains("[chat sent] be_right_back brbx xbrb ab axb $1\\x\n"), out);
    }

    @Test
    void emptyOrBrokenConfigStartsEmpty() throws Exception {
        Path dir = game("broken");
        // An empty file must load as no aliases without failing.
        Files.writeString(config(dir), "");
        assertTrue(play(dir, "/shorthand list\n").contains("You have no aliases set."));
        Files.writeString(config(dir), "{broken");
        // With broken JSON the mod logs a load error, starts empty, and the add then overwrites
        // the broken file with valid JSON.
        String out = play(dir, "/shorthand list\n/shorthand add gg good_game\n");
        assertTrue(out.contains("Could not load Shorthand config") && out.contains("You have no aliases set."), out);
        assertEquals(Map.of("gg", "good_game"), saved(dir));
    }
}
