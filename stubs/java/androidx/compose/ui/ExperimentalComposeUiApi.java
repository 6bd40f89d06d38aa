package androidx.compose.ui;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's ExperimentalComposeUiApi (ui): the members its callers use, plain (nothing is drawn or measured). */
public class ExperimentalComposeUiApi {
}
