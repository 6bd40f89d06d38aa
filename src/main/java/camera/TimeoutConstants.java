package camera;

import java.util.concurrent.TimeUnit;

public abstract class TimeoutConstants {
    /**
     * Ten- and three-second durations in milliseconds.
     */
    public static final long DEFAULT_TIMEOUT = TimeUnit.SECONDS.toMillis(10);
    public static final long SHORT_TIMEOUT = TimeUnit.SECONDS.toMillis(3);
}
