package androidx.compose.material3;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's CheckboxColors (material3): the members its callers use, plain (nothing is drawn or measured). */
public class CheckboxColors {
    public CheckboxColors(long p0, long p1, long p2, long p3, long p4, long p5, long p6, long p7, long p8, long p9, long p10, long p11) {
    }

    public CheckboxColors() {
    }

}
