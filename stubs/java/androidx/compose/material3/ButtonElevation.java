package androidx.compose.material3;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's ButtonElevation (material3): the members its callers use, plain (nothing is drawn or measured). */
public class ButtonElevation {
    public ButtonElevation(float p0, float p1, float p2, float p3, float p4) {
    }

    public ButtonElevation() {
    }

}
