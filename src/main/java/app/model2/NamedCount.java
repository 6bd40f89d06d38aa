/*
 * Pairs a name with an int count, both final and set only in the constructor.
 */
package app.model2;

import org.jetbrains.annotations.NotNull;

public final class NamedCount {
    public final int count;
    public final String name;

    public NamedCount(@NotNull String name, int count) {
        this.name = name;
        this.count = count;
    }
}
