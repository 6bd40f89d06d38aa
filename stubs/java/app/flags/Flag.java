package app.flags;

/**
 * Stands in for the JSON library's element marker (bundled kotlinx-serialization internals): the
 * flag its element reader sets when an absent element may be read as null.
 */
public class Flag {
    public boolean enabled;
}
