package androidx.compose.material3.internal;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's FloatProducer (material3): the members its callers use, plain (nothing is drawn or measured). */
public class FloatProducer {
    public static float invoke() {
        return 0;
    }

}
