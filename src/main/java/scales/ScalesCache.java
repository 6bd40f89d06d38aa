package scales;

import app.theme.FontScalesHolder;

/**
 * The font scales the adaptive theme built last. They depend only on the screen's width bucket, so
 * every composition reuses them once built.
 */
public final class ScalesCache {
    public static FontScalesHolder cachedScales;

    private ScalesCache() {
    }
}
