package androidx.compose.foundation;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's LocalIndication (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class LocalIndication {
}
