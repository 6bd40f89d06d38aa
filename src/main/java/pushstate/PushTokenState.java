package pushstate;

import java.lang.ref.Reference;
import java.util.ArrayList;

/**
 * The push token request in flight: its id, the request itself and the push service that waits
 * for the token. Read and written under lock; a result whose id is no longer current is dropped.
 */
public final class PushTokenState {
    public static final ArrayList lock = new ArrayList();
    public static int currentRequestId;
    public static Object pendingRequest;
    public static Reference serviceRef;

    private PushTokenState() {
    }
}
