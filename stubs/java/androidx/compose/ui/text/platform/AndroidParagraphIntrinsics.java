package androidx.compose.ui.text.platform;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's AndroidParagraphIntrinsics (ui): the members its callers use, plain (nothing is drawn or measured). */
public class AndroidParagraphIntrinsics {
}
