package colors;

import androidx.compose.foundation.text.selection.TextSelectionColors;

import app.theme.ThemeColors2;

/** The text selection colours the adaptive theme provides: those of the light text fields. */
public final class AppSelectionColors {
    public static final TextSelectionColors textSelectionColors = ThemeColors2.lightColors.textFieldColors.k;

    private AppSelectionColors() {
    }
}
