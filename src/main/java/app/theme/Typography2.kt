package app.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

/**
 * Title and button share bold weight, and only button centers its text. All three take
 * AppFonts.fontFamily, so changing it changes every style.
 */
data class ATypography(
    val title: TextStyle = TextStyle(
        fontWeight = FontWeight.Bold,
        fontStyle = FontStyle.Normal,
        fontFamily = AppFonts.fontFamily,
        textAlign = TextAlign.Start
    ),

    val text: TextStyle = TextStyle(
        fontWeight = FontWeight.Normal,
        fontStyle = FontStyle.Normal,
        fontFamily = AppFonts.fontFamily,
        textAlign = TextAlign.Start
    ),

    val button: TextStyle = TextStyle(
        fontWeight = FontWeight.Bold,
        fontStyle = FontStyle.Normal,
        fontFamily = AppFonts.fontFamily,
        textAlign = TextAlign.Center
    )
)
