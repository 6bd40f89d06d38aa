package androidx.compose.foundation.text.input.internal;

// Plain stand-in: members as its callers use them.
/**
 * Stand-in for Compose's AndroidLegacyPlatformTextInputServiceAdapter (foundation): the members its callers use,
 * plain (nothing is drawn or measured); {@code j} is the flow of its input requests, none here.
 */
public class AndroidLegacyPlatformTextInputServiceAdapter extends LegacyPlatformTextInputServiceAdapter {
    public kotlinx.coroutines.flow.MutableSharedFlow j() {
        return null;
    }
}
