package app.tasks;

/**
 * Whether the driver's screens are all in the background: the status poll then asks only for the
 * light status ("request=lite") and the route service looks for alerts on its own. BaseDriverActivity
 * clears it while one of its screens is resumed.
 */
public final class ByteFormat {
    private ByteFormat() {
    }

    public static boolean paused = true;
}
