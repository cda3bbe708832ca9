// Stands in for Brigadier's command context: the source and the text of the one argument.
package com.mojang.brigadier.context;

public record CommandContext<S>(S getSource, String argument) {
}
