package androidx.lifecycle.compose;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's LifecycleStartStopEffectScope (lifecycle-runtime-compose): the members its callers use, plain (nothing is drawn or measured). */
public class LifecycleStartStopEffectScope {
}
