package app.util2;

/** The tile downloads' pause after a failure (BitmapTileSource.handleRetry): elapsed-realtime end, 0 for none. */
public final class TileLoadThrottle {
    public static long pausedUntil;

    private TileLoadThrottle() {
    }
}
