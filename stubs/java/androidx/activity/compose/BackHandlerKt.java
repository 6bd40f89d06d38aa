package androidx.activity.compose;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's BackHandlerKt (activity-compose): the members its callers use, plain (nothing is drawn or measured). */
public class BackHandlerKt {
    public static void a(boolean p0, Object p1, androidx.compose.runtime.Composer p2, int p3) {
    }

}
