package androidx.compose.material3.tokens;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's ElevatedButtonTokens (material3): the members its callers use, plain (nothing is drawn or measured). */
public class ElevatedButtonTokens {
    public static float a;
    public static float b;
    public static float c;
    public static float d;
    public static float e;
}
