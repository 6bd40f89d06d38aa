package androidx.compose.runtime.saveable;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's RememberSaveableKt (runtime): the members its callers use, plain (nothing is drawn or measured). */
public class RememberSaveableKt {
    /** rememberSaveable(inputs, saver, init): remembered by position like remember (nothing is saved across recreation). */
    @SuppressWarnings("unchecked")
    public static <T> T b(Object p0, Object p1, Object p2, androidx.compose.runtime.Composer p3, int p4) {
        androidx.compose.runtime.ComposerImpl composer = (androidx.compose.runtime.ComposerImpl) p3;
        Object value = composer.L();
        if (value == androidx.compose.runtime.Composer.Companion.a) {
            value = ((kotlin.jvm.functions.Function0<Object>) p2).invoke();
            composer.h0(value);
        }
        return (T) value;
    }

}
