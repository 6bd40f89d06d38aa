/*
 * Pairs a name with a long timestamp, both final and set only in the constructor.
 */
package app.model2;

import org.jetbrains.annotations.NotNull;

public final class NamedTimestamp {
    public final String name;
    public final long timestamp;

    public NamedTimestamp(@NotNull String name, long timestamp) {
        this.name = name;
        this.timestamp = timestamp;
    }
}
