package camera;

import time.DurationFactory;
import time.TimeUnit2;

public abstract class TimeoutConstants {
    /**
     * Ten- and three-second durations, held as DurationFactory's long form.
     */
    public static final long DEFAULT_TIMEOUT = DurationFactory.toDuration(10, TimeUnit2.SECONDS);
    public static final long SHORT_TIMEOUT = DurationFactory.toDuration(3, TimeUnit2.SECONDS);
}
