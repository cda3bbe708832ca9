// Stands in for the game and its Fabric loader: loads the mod from fabric.mod.json and types chat lines into it.
package net.minecraft.client.main;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Scanner;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_746;

public class Main {
    public static void main(String[] args) throws Exception {
        if (args.length > 0 && args[0].equals("datagen")) {
            System.out.println("Packs created: " + datagen());
            return;
        }
        ClientCommandManager.Dispatcher dispatcher = start();
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            String line = in.nextLine();
            if (line.startsWith("/") && line.endsWith("\t")) {
                System.out.println(dispatcher.complete(line.substring(1, line.length() - 1)));
            } else if (line.startsWith("/") && !dispatcher.execute(line.substring(1))) {
                System.out.println("Unknown command: " + line);
            }
        }
        System.exit(0);
    }

    public static ClientCommandManager.Dispatcher start() throws Exception {
        // Initializes the mod again on every call, whereas Fabric runs these entrypoints once at
        // launch.
        Main.<ModInitializer>entrypoints("main").forEach(ModInitializer::onInitialize);
        Main.<ClientModInitializer>entrypoints("client").forEach(ClientModInitializer::onInitializeClient);
        class_310 client = class_310.method_1551();
        client.soundManager = new class_310.SoundManager(Stream.of("ambient.cave", "block.note_block.harp",
                "entity.cat.ambient").map(class_2960::method_12829).toList());
        client.field_1724 = new class_746(new CopyOnWriteArrayList<>(), 500, 64, -500);
        client.field_1687 = new class_310.World(new Random());
        ClientCommandManager.Dispatcher dispatcher = new ClientCommandManager.Dispatcher();
        // Passes null as the registry access, where Fabric passes a CommandRegistryAccess.
        ClientCommandRegistrationCallback.EVENT.forEach(callback -> callback.register(dispatcher, null));
        return dispatcher;
    }

    public static int datagen() throws Exception {
        FabricDataGenerator generator = new FabricDataGenerator();
        Main.<DataGeneratorEntrypoint>entrypoints("fabric-datagen")
                .forEach(entrypoint -> entrypoint.onInitializeDataGenerator(generator));
        return generator.packs;
    }

    /**
     * Finds class names by regex in fabric.mod.json and builds a fresh instance on every call,
     * while Fabric Loader parses the JSON, caches instances and also accepts method references.
     */
    public static <T> List<T> entrypoints(String key) throws Exception {
        String json = new String(Main.class.getResourceAsStream("/fabric.mod.json").readAllBytes());
        Matcher list = Pattern.compile("\"" + key + "\"\\s*:\\s*\\[([^]]*)]").matcher(json);
        List<T> entrypoints = new ArrayList<>();
        while (list.find()) {
            Matcher name = Pattern.compile("\"([^\"]+)\"").matcher(list.group(1));
            while (name.find()) {
                entrypoints.add((T) Class.forName(name.group(1)).getDeclaredConstructor().newInstance());
            }
        }
        return entrypoints;
    }
}
