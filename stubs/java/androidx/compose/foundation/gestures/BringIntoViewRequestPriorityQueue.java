package androidx.compose.foundation.gestures;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's BringIntoViewRequestPriorityQueue (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class BringIntoViewRequestPriorityQueue {
    public androidx.compose.runtime.collection.MutableVector a;
}
