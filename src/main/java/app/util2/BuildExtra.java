package app.util2;

/** The OSM tile disk cache's size factor: its 100 MiB limit (trimmed to 50 MiB) is multiplied by it. */
public final class BuildExtra {
    public static long cacheMultiplier = 1L;

    private BuildExtra() {
    }
}
