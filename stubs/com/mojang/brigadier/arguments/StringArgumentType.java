// Stands in for Brigadier's string argument type; the mod only takes a greedy string.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

public class StringArgumentType {
    public static StringArgumentType greedyString() {
        return new StringArgumentType();
    }

    /**
     * Ignores the name, unlike Brigadier, which looks the argument up by it.
     */
    public static String getString(CommandContext<?> context, String name) {
        return context.argument();
    }
}
