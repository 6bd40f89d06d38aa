package androidx.constraintlayout.compose;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's State (constraintlayout-compose): the members its callers use, plain (nothing is drawn or measured). */
public class State {
}
