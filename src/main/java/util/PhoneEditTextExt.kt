/*
 * Phone input field that, on construction, gives its base class a fresh StringBuilder buffer and
 * the app's text and subtle colour resources, each in a normal and a white variant.
 */
package util

import android.content.Context
import android.util.AttributeSet
import app.res.ids.ColorResources

class PhoneEditTextExt(context: Context?, attrs: AttributeSet?) : util2.PhoneEditText(context, attrs) {
    init {
        buffer = StringBuilder()
        textColorRes = ColorResources.text
        whiteTextColorRes = ColorResources.text_primary2_white
        subtleColorRes = ColorResources.text_subtle
        whiteSubtleColorRes = ColorResources.text_subtle_white
    }
}
