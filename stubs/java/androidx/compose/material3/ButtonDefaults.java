package androidx.compose.material3;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's ButtonDefaults (material3): the members its callers use, plain (nothing is drawn or measured). */
public class ButtonDefaults {
    public static androidx.compose.foundation.layout.PaddingValuesImpl a;
}
