package androidx.compose.foundation.interaction;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's Interaction (foundation): the members its callers use, plain (nothing is drawn or measured). */
public interface Interaction {
}
