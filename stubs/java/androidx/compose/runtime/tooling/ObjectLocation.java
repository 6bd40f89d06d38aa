package androidx.compose.runtime.tooling;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's ObjectLocation (runtime): the members its callers use, plain (nothing is drawn or measured). */
public class ObjectLocation {
    public final int a;
    public final Integer b;
    public ObjectLocation(int group, Integer slot) {
        this.a = group;
        this.b = slot;
    }
}
