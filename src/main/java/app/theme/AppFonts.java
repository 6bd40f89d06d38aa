/*
 * Holds two shared static values created once at class initialization: a font family built from
 * the Roboto light, regular, medium and bold resources, and one Typography2 instance.
 */
package app.theme;

import androidx.compose.ui.text.font.Font;
import androidx.compose.ui.text.font.FontKt;
import androidx.compose.ui.text.font.FontListFontFamily;
import androidx.compose.ui.text.font.FontWeight;

import java.util.Arrays;
import java.util.Objects;

import app.R;

public abstract class AppFonts {
    /**
     * Each Font pairs one resource with a FontWeight constant, in list order.
     */
    public static final FontListFontFamily fontFamily = new FontListFontFamily(Objects.requireNonNull(Arrays.asList(new Font[]{FontKt.a(R.font.roboto_light, FontWeight.e), FontKt.a(R.font.roboto_regular, FontWeight.f), FontKt.a(R.font.roboto_medium, FontWeight.g), FontKt.a(R.font.roboto_bold, FontWeight.h)})));
    public static final Typography2 fontHolder = new Typography2();
}
