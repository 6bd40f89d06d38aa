package app;

import java.util.HashSet;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The names the driver goes by in the drivers' chat: a message addressed to one of them is marked as the
 * driver's (MessageAdapter). The set is guarded by its own monitor (ownNamesLock is the same set).
 */
public final class Nicknames {
    public static final Lazy ownNames = LazyKt.lazy(HashSet::new);
    public static final Lazy ownNamesLock = ownNames;

    private Nicknames() {
    }
}
