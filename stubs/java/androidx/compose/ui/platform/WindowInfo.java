package androidx.compose.ui.platform;

/** Stand-in for Compose's WindowInfo (ui). */
public interface WindowInfo {
}
