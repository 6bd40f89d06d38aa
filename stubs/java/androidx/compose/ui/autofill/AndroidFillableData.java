package androidx.compose.ui.autofill;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's AndroidFillableData (ui): the members its callers use, plain (nothing is drawn or measured). */
public class AndroidFillableData implements androidx.compose.ui.autofill.FillableData {
    public static Object a;
}
