package androidx.compose.ui.platform;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's WindowRecomposerFactory (ui): the members its callers use, plain (nothing is drawn or measured). */
public interface WindowRecomposerFactory {
}
