package core;

/**
 * One entry of the diagnostics list (DiagAdapter): the check's type (0 the overlay permission, 1
 * the Xiaomi overlay permission), its state and its level, as ErrorReporter reports them.
 */
public final class DiagItem {
    public int type;
    public int state;
    public int level;

    public DiagItem(int type, int state, int level) {
        this.type = type;
        this.state = state;
        this.level = level;
    }
}
