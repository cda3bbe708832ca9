// Stands in for the game's sound instance type.
package net.minecraft;

public interface class_1113 {
}
