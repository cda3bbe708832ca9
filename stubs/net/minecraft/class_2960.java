// Stands in for the game's identifier: namespace:path, the namespace minecraft where none is given.
package net.minecraft;

public record class_2960(String namespace, String method_12832) {
    public static class_2960 method_12829(String text) {
        int colon = text.indexOf(':');
        String namespace = colon < 0 ? "minecraft" : text.substring(0, colon);
        String path = text.substring(colon + 1);
        return namespace.matches("[a-z0-9_.-]*") && path.matches("[a-z0-9_./-]*") ? new class_2960(namespace, path) : null;
    }

    @Override
    public String toString() {
        return namespace + ":" + method_12832;
    }
}
