package androidx.compose.foundation.text.input.internal.undo;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's TextFieldEditUndoBehavior (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class TextFieldEditUndoBehavior {
    public static Object MergeIfPossible;
}
