package data2;

/**
 * One location fix in the driver service's history: the poll reports a mock location when any
 * fix of the history came from a mock provider.
 */
public final class HistoryEntry {
    public final boolean mock;

    public HistoryEntry(boolean mock) {
        this.mock = mock;
    }
}
