package androidx.compose.foundation.text.selection;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's PlatformSelectionBehaviors_androidKt (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class PlatformSelectionBehaviors_androidKt {
    public static final androidx.compose.runtime.StaticProvidableCompositionLocal a = new androidx.compose.runtime.StaticProvidableCompositionLocal<>(null);

    /** Adds the platform's text actions to a text field's context menu: none here. */
    public static void a(Object builderScope, android.content.Context context, boolean enabled, CharSequence text,
            Object selection, Object selectionBehaviors, Object onAction) {
    }
}
