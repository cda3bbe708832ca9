// Stands in for the game's client player, whose chat is printed and kept.
package net.minecraft;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class class_746 {
    public final List<String> chat = new CopyOnWriteArrayList<>();

    public void method_7353(class_2561 message, boolean overlay) {
        chat.add(message.text());
        System.out.println(message.text());
    }
}
