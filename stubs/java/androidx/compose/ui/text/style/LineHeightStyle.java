package androidx.compose.ui.text.style;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's LineHeightStyle (ui): the members its callers use, plain (nothing is drawn or measured). */
public class LineHeightStyle {
    /** Alignment ({@code a}), trim ({@code b}) and mode ({@code c_3}). */
    public float a;
    public int b;
    public int c_3;

    public static final class Alignment {
        public final float a;
        public Alignment(float a) {
            this.a = a;
        }
    }

    public static final class Trim {
        public final int a;
        public Trim(int a) {
            this.a = a;
        }
    }

    public static final class Mode {
        public final int a;
        public Mode(int a) {
            this.a = a;
        }
    }
}
