package androidx.constraintlayout.compose;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's Measurer2 (constraintlayout-compose): the members its callers use, plain (nothing is drawn or measured). */
public class Measurer2 {
    public Measurer2(Object p0) {
    }

    public Measurer2() {
    }

    public void e(Object p0, Object p1, Object p2) {
    }

    public long f(long p0, Object p1, Object p2, Object p3, Object p4) {
        return 0;
    }

}
