package androidx.compose.runtime;

/** Stand-in for Compose's MutableFloatState (runtime). */
public interface MutableFloatState extends MutableState<Float> {
    float getFloatValue();

    void setFloatValue(float value);
}
