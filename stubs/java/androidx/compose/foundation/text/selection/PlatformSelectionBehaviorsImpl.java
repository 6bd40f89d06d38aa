package androidx.compose.foundation.text.selection;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's PlatformSelectionBehaviorsImpl (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class PlatformSelectionBehaviorsImpl {
    public PlatformSelectionBehaviorsImpl() {
    }

    public PlatformSelectionBehaviorsImpl(kotlin.coroutines.CoroutineContext context, android.content.Context androidContext,
            SelectedTextType type, androidx.compose.ui.text.intl.LocaleList locales) {
    }
}
