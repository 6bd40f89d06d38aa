/*
 * Every instance equals every other and hashes to 0, since 0 + 0 * 31 is 0. Each prints the same
 * fixed text, and both constructors ignore their arguments.
 */
package app.text2;

public final class HistoryState extends StateBase {
    public HistoryState() {
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HistoryState)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(0) + (Integer.hashCode(0) * 31);
    }

    @Override
    public final String toString() {
        return "History(notepadWave=0, historyWave=0)";
    }

    public HistoryState(int i) {
    }
}
