/*
 * Holds a name and a value string, both final, set only in the constructor and declared @NotNull
 * there.
 */
package app.model2;

import org.jetbrains.annotations.NotNull;

public final class StringPair {
    public final String name;
    public final String value;

    public StringPair(@NotNull String name, @NotNull String value) {
        this.name = name;
        this.value = value;
    }
}
