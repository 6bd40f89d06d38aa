/*
 * Holds the process-wide AddressesState in a MutableStateFlow and changes it through four static
 * updaters. clearMessage, setLevel and setMessage rebuild the current value with copy inside a
 * read-then-compareAndSet loop. A racing update therefore retries on the fresh value instead of
 * losing the other change. update builds a whole new AddressesState from its arguments. copy takes
 * (error, started, cityId) in that order.
 */
package app.download2;

import app.connection.ClosestIdFinder;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public abstract class AddressesStateStore {

    public static final MutableStateFlow state;

    static {
        // Starts from AddressesState.EMPTY when the class is first loaded.
        state = StateFlowKt.MutableStateFlow(AddressesState.EMPTY);
    }

    public static final void clearMessage() {
        MutableStateFlow state = AddressesStateStore.state;
        // Retries until the compare-and-set succeeds
        while (true) {
            Object value = state.getValue();
            AddressesState it = (AddressesState) value;
            // Clears only the error and keeps started and cityId.
            AddressesState copied = it.copy(null, it.getStarted(), it.getCityId());
            if (state.compareAndSet(value, copied)) {
                break;
            }
        }
    }

    public static final void setLevel(int level) {
        MutableStateFlow state = AddressesStateStore.state;
        while (true) {
            Object value = state.getValue();
            AddressesState it = (AddressesState) value;
            // The level goes into the cityId slot of copy, while error and started are kept.
            AddressesState copied = it.copy(it.getError(), it.getStarted(), level);
            if (state.compareAndSet(value, copied)) {
                break;
            }
        }
    }

    public static final void setMessage(int minLevel, int maxLevel, String message) {
        // Goes on only when minLevel is 0 or equals maxLevel. So (0, 5) and (3, 3) set the
        // message, and (3, 5) leaves the state alone.
        if (minLevel != 0 && minLevel != maxLevel) {
            return;
        }
        MutableStateFlow state = AddressesStateStore.state;
        while (true) {
            Object value = state.getValue();
            AddressesState it = (AddressesState) value;
            AddressesState copied = it.copy(message, it.getStarted(), it.getCityId());
            if (state.compareAndSet(value, copied)) {
                break;
            }
        }
    }

    public static void update(int minLevel, int maxLevel, int level, int flags, String message) {
        // Bit 1 of flags drops the message, so update(2, 0, 7, 1, "m") stores (null, 2, 7).
        if ((flags & 1) != 0) {
            message = null;
        }

        // Bit 8 of flags replaces the given level with ClosestIdFinder.getPrimaryIndex().
        int finalLevel = ((flags & 8) != 0) ? ClosestIdFinder.getPrimaryIndex() : level;
        // A nonzero maxLevel must equal the resolved level, or nothing changes; a maxLevel of 0
        // skips this check.
        if (maxLevel != 0 && maxLevel != finalLevel) {
            return;
        }

        MutableStateFlow state = AddressesStateStore.state;
        Object current;

        // The new state does not depend on current, so this loop simply swaps in a fresh
        // AddressesState built from the arguments.
        do {
            current = state.getValue();
        } while (!state.compareAndSet(current, new AddressesState(message, minLevel, finalLevel)));
    }
}
