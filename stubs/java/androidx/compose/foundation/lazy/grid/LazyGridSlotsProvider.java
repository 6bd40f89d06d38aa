package androidx.compose.foundation.lazy.grid;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's LazyGridSlotsProvider (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class LazyGridSlotsProvider {
}
