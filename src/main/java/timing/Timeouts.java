package timing;

/**
 * Waits of the Compose screens. timeoutMillis: how long a loading screen waits before it shows its spinner
 * (InputStep.showLoading's default). The sources hold no value for it: none, the spinner shows at once.
 */
public final class Timeouts {
    public static final long timeoutMillis = 0L;

    private Timeouts() {
    }
}
