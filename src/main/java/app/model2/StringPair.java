package app.model2;

import org.jetbrains.annotations.NotNull;

/**
 * Immutable name and value pair; both are non-null by contract.
 */
public final class StringPair {
    public final String name;
    public final String value;

    public StringPair(@NotNull String str, @NotNull String str2) {
        this.name = str;
        this.value = str2;
    }
}
