package androidx.compose.foundation.gestures;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's TapGestureDetectorKt (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class TapGestureDetectorKt {
    /** detectTapGestures(onPress, onTap): no pointer input comes here, so it ends at once. */
    public static Object f(androidx.compose.ui.input.pointer.PointerInputScope scope, kotlin.jvm.functions.Function3 onPress,
            kotlin.jvm.functions.Function1 onTap, kotlin.coroutines.Continuation continuation, int defaults) {
        return kotlin.Unit.INSTANCE;
    }
}
