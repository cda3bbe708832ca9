// Stands in for Brigadier's suggestion provider and its suggestions builder.
package com.mojang.brigadier.suggestion;

import com.mojang.brigadier.context.CommandContext;

import java.util.List;
import java.util.concurrent.CompletableFuture;

public interface SuggestionProvider<S> {
    CompletableFuture<List<String>> getSuggestions(CommandContext<S> context, Builder builder);

    record Builder(String getRemaining, List<String> suggestions) {
        /**
         * Keeps text equal to the remaining input, which Brigadier's builder drops.
         */
        public void suggest(String text) {
            suggestions.add(text);
        }

        public CompletableFuture<List<String>> buildFuture() {
            return CompletableFuture.completedFuture(suggestions);
        }
    }
}
