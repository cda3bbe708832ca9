// Stands in for the game's client player, whose chat is printed and kept.
package net.minecraft;

import java.util.List;

public record class_746(List<String> chat, double method_23317, double method_23318, double method_23321) {
    public void method_7353(class_2561 message, boolean overlay) {
        chat.add(message.text());
        System.out.println(message.text());
    }
}
