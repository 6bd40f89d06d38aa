package util2

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.EditText
import app.util2.Callback2
import app.util2.PhoneMaskWatcher
import kotlin.jvm.functions.Function1

/**
 * The phone number field: what is typed is shown through the number mask of its country, the typed
 * part in the text colour and the part still to fill in the subtle colour. attach() binds the mask
 * with the theme's colours; setCountryCode() switches the mask.
 */
open class PhoneEditText(context: Context?, attrs: AttributeSet?) : EditText(context, attrs) {
    /** Scratch text shared by the field's formatting. */
    @JvmField var buffer: StringBuilder? = null

    /** Colour resources of the typed part and of the part to fill, by day and by night (white). */
    @JvmField var textColorRes = 0
    @JvmField var whiteTextColorRes = 0
    @JvmField var subtleColorRes = 0
    @JvmField var whiteSubtleColorRes = 0

    /** The number as last parsed by the mask. */
    var phoneMaskState: Callback2? = null

    /** The country code whose mask applies; 0 until one is chosen. */
    @JvmField var countryCode = 0

    @JvmField var maskWatcher: PhoneMaskWatcher? = null

    /** Takes the country's mask; with refresh, or when the code changed, the text is masked anew. */
    fun setCountryCode(code: Int, refresh: Boolean) {
        val changed = code != countryCode
        countryCode = code
        val watcher = maskWatcher ?: return
        watcher.maskType = code
        if (changed || refresh) watcher.applyMask(text.toString())
    }

    /** Tints the field's underline with the colour of its validation state. */
    fun setValidatorColor(color: Int, animate: Boolean) {
        backgroundTintList = ColorStateList.valueOf(color)
    }

    companion object {
        @JvmField var defaultColor = 0

        /** Binds the mask to the field, once, in the colours of the theme. */
        @JvmStatic
        fun attach(field: PhoneEditText, context: Context, darkTheme: Boolean) {
            val resources = context.resources
            val textRes = if (darkTheme) field.whiteTextColorRes else field.textColorRes
            val subtleRes = if (darkTheme) field.whiteSubtleColorRes else field.subtleColorRes
            val active = if (textRes != 0) resources.getColor(textRes, context.theme) else field.currentTextColor
            val subtle = if (subtleRes != 0) resources.getColor(subtleRes, context.theme) else field.currentHintTextColor
            val old = field.maskWatcher
            if (old != null) field.removeTextChangedListener(old)
            val watcher = PhoneMaskWatcher(field, field, field.countryCode, active, subtle, { _: Boolean -> })
            field.maskWatcher = watcher
            field.addTextChangedListener(watcher)
        }
    }
}
