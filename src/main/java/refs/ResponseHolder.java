package refs;

/** A value a lambda or callback fills in for the code that created it (value), tagged with a kind. */
public final class ResponseHolder {
    public final int kind;
    public Object value;

    public ResponseHolder() {
        this(0);
    }

    public ResponseHolder(int kind) {
        this.kind = kind;
    }
}
