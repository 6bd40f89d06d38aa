package androidx.compose.runtime;

/** Stand-in for Compose's MutableIntState (runtime). */
public interface MutableIntState extends MutableState<Integer> {
    int getIntValue();

    void setIntValue(int value);
}
