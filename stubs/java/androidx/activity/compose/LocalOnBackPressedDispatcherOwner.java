package androidx.activity.compose;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's LocalOnBackPressedDispatcherOwner (activity-compose): the members its callers use, plain (nothing is drawn or measured). */
public class LocalOnBackPressedDispatcherOwner {
    public static final androidx.compose.runtime.DynamicProvidableCompositionLocal a = new androidx.compose.runtime.DynamicProvidableCompositionLocal<>(() -> null);
}
