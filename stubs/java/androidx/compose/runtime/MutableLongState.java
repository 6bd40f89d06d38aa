package androidx.compose.runtime;

/** Stand-in for Compose's MutableLongState (runtime). */
public interface MutableLongState extends MutableState<Long> {
    long getLongValue();

    void setLongValue(long value);
}
