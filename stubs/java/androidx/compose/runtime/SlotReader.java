package androidx.compose.runtime;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's SlotReader (runtime): the members its callers use, plain (nothing is drawn or measured). */
public class SlotReader {
    public int[] b = new int[0];
    public int c;
    public int e;
    public boolean l(int group) {
        return false;
    }
    public Object n(int group) {
        return null;
    }
    public Object h(int group, int slot) {
        return null;
    }
    public void c() {
    }
}
