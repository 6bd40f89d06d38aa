package androidx.compose.runtime.tooling;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's CompositionErrorContextImpl (runtime): the members its callers use, plain (nothing is drawn or measured). */
public class CompositionErrorContextImpl {
    public androidx.compose.runtime.ComposerImpl a;
}
