@file:JvmName("TextStyleFactoryKt")

package androidx.compose.ui.text

import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

// Stand-in for Compose's TextStyle(...) as Kotlin callers write it, with named arguments. Only the
// font is kept; the alignment is not, as nothing is drawn.

fun TextStyle(
    fontWeight: FontWeight? = null,
    fontStyle: FontStyle? = null,
    fontFamily: FontFamily? = null,
    textAlign: TextAlign? = null,
): TextStyle = TextStyle.of(fontWeight, fontStyle, fontFamily)
