package format;

/**
 * The error a callback that must not be reached throws with what it got (DispatchFunction kinds
 * 10-14): an unchecked error as it is, anything else wrapped, its text naming the value.
 */
public final class NameFormatter {
    private NameFormatter() {
    }

    public static RuntimeException toError(Object value) {
        if (value instanceof RuntimeException) {
            return (RuntimeException) value;
        }
        return value instanceof Throwable ? new IllegalStateException((Throwable) value)
                : new IllegalStateException(String.valueOf(value));
    }
}
