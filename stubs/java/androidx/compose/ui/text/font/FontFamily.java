package androidx.compose.ui.text.font;

/** Stand-in for Compose's FontFamily (ui): a family of fonts. Nothing is drawn, so fonts are not loaded. */
public abstract class FontFamily {
    public interface Resolver {
    }
}
