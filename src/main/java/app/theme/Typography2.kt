/*
 * Holds three text styles: bold start-aligned titles, normal start-aligned body text and bold
 * centered buttons, all in AppFonts.fontFamily with no font size set.
 */
package app.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

/**
 * Only the three constructor values count in equals, hashCode and copy; copy reruns the
 * constructor, so the aliases follow the copied values.
 */
data class Typography2(
    @JvmField val titleStyle: TextStyle = TextStyle(
        fontWeight = FontWeight.Bold,
        fontStyle = FontStyle.Normal,
        fontFamily = AppFonts.fontFamily,
        textAlign = TextAlign.Start
    ),

    @JvmField val textStyle: TextStyle = TextStyle(
        fontWeight = FontWeight.Normal,
        fontStyle = FontStyle.Normal,
        fontFamily = AppFonts.fontFamily,
        textAlign = TextAlign.Start
    ),

    @JvmField val buttonStyle: TextStyle = TextStyle(
        fontWeight = FontWeight.Bold,
        fontStyle = FontStyle.Normal,
        fontFamily = AppFonts.fontFamily,
        textAlign = TextAlign.Center
    )
) {
    // The screens also read the styles as title, body and button.
    @JvmField val title: TextStyle = titleStyle
    /**
     * Each alias points to the same TextStyle object as its constructor value.
     */
    @JvmField val body: TextStyle = textStyle
    @JvmField val button: TextStyle = buttonStyle
}
