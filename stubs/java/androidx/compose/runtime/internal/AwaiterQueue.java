package androidx.compose.runtime.internal;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's AwaiterQueue (runtime): the members its callers use, plain (nothing is drawn or measured). */
public class AwaiterQueue {
    public static class Awaiter {
        /** Resumes whoever waits on this awaiter (plain: nobody waits here). */
        public void a() {
        }
    }

    public java.util.concurrent.atomic.AtomicInteger c;
}
