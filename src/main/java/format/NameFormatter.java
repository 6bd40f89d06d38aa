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

    /** The value between a prefix and a suffix, as a data class's toString writes it. */
    public static String wrap(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }
}
