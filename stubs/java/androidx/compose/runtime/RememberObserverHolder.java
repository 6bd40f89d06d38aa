package androidx.compose.runtime;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's RememberObserverHolder (runtime): the members its callers use, plain (nothing is drawn or measured). */
public class RememberObserverHolder {
    public Object a;
}
