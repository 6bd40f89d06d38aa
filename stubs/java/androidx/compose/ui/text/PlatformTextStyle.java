package androidx.compose.ui.text;

/** Stand-in for Compose's PlatformTextStyle (ui): platform text options (none are used here). */
public final class PlatformTextStyle {
    public PlatformTextStyle() {
    }
}
