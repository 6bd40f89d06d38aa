package androidx.compose.ui.text.font;

import java.util.List;

/** Stand-in for Compose's FontListFontFamily (ui): a family made of font resources. */
public final class FontListFontFamily extends FontFamily {
    public final List<Font> fonts;

    public FontListFontFamily(List<Font> fonts) {
        this.fonts = fonts;
    }
}
