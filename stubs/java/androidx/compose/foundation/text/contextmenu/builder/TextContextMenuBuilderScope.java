package androidx.compose.foundation.text.contextmenu.builder;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's TextContextMenuBuilderScope (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class TextContextMenuBuilderScope {
}
