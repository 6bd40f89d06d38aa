package androidx.compose.ui.platform;

/** Stand-in for Compose's ViewConfiguration (ui); {@code f} is the touch slop in px. */
public interface ViewConfiguration {
    float f();
}
