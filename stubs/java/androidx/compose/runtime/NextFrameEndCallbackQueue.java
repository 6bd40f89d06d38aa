package androidx.compose.runtime;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's NextFrameEndCallbackQueue (runtime): the members its callers use, plain (nothing is drawn or measured). */
public class NextFrameEndCallbackQueue {
    public final java.util.concurrent.atomic.AtomicInteger a = new java.util.concurrent.atomic.AtomicInteger();
}
