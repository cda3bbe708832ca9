// Stands in for Fabric API's client command manager, with Brigadier's builders and dispatcher.
package net.fabricmc.fabric.api.client.command.v2;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.ToIntFunction;

import net.minecraft.class_310;

public class ClientCommandManager {
    private static final FabricClientCommandSource SOURCE = () -> class_310.method_1551().field_1724;

    public static Builder literal(String name) {
        return new Builder(name, null, null, null);
    }

    /**
     * Ignores the type and builds a literal node, where Brigadier builds a required argument.
     */
    public static Builder argument(String name, StringArgumentType type) {
        return literal(name);
    }

    public record Builder(String name, Builder argument, SuggestionProvider<FabricClientCommandSource> suggestions,
            ToIntFunction<CommandContext<FabricClientCommandSource>> command) {
        /**
         * Keeps only one child and replaces any earlier one, whereas Brigadier's then adds
         * children.
         */
        public Builder then(Builder argument) {
            return new Builder(name, argument, suggestions, command);
        }

        public Builder suggests(SuggestionProvider<FabricClientCommandSource> suggestions) {
            return new Builder(name, argument, suggestions, command);
        }

        public Builder executes(ToIntFunction<CommandContext<FabricClientCommandSource>> command) {
            return new Builder(name, argument, suggestions, command);
        }
    }

    public static class Dispatcher extends HashMap<String, Builder> {
        public void register(Builder literal) {
            put(literal.name, literal);
        }

        public boolean execute(String line) {
            String[] words = line.split(" ", 2);
            Builder node = node(words);
            if (node == null || node.command == null) {
                return false;
            }
            class_310.method_1551().execute(() -> node.command.applyAsInt(
                    new CommandContext<>(SOURCE, words.length > 1 ? words[1] : null)));
            return true;
        }

        public List<String> complete(String line) {
            String[] words = line.split(" ", 2);
            Builder node = node(words);
            return node == null || node.suggestions == null ? List.of() : node.suggestions.getSuggestions(
                    new CommandContext<>(SOURCE, words[1]), new SuggestionProvider.Builder(words[1], new ArrayList<>())).join();
        }

        private Builder node(String[] words) {
            Builder literal = get(words[0]);
            return literal == null || words.length < 2 ? literal : literal.argument;
        }
    }
}
