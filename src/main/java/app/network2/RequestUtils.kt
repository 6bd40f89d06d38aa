package app.network2

import android.view.View
import android.widget.TextView
import app.util2.ErrorReporter

/** Request helpers; defaultTag is built in the current language and dropped when the language changes. */
object RequestUtils {
    @JvmField var defaultTag: String? = null

    /** Rethrows the failure a coroutine step was resumed with; a plain value passes. */
    @JvmStatic
    fun throwIfFailure(outcome: Any?) {
        // a resumed failure is kotlin.Result's own failure object: wrapped as it stands, getOrThrow rethrows it
        Result.success(outcome).getOrThrow()
    }

    /** True for a missing element, JSON null, or an empty string. */
    @JvmStatic
    fun isJsonNullOrEmpty(element: com.google.gson.JsonElement?): Boolean =
        element == null || element.isJsonNull || (element.isJsonPrimitive && element.asJsonPrimitive.isString && element.asString.isEmpty())

    /**
     * One row of an order's points: its number ("1." for index 0), its name, and the description
     * under it, which hides when empty.
     */
    @JvmStatic
    fun bindListItem(index: Int, name: String?, description: CharSequence?, numberView: TextView, nameView: TextView, descriptionView: TextView) {
        numberView.text = (index + 1).toString() + "."
        nameView.text = name
        ErrorReporter.setVisibility(View.VISIBLE, numberView)
        ErrorReporter.setVisibility(View.VISIBLE, nameView)
        if (description.isNullOrEmpty()) {
            descriptionView.text = ""
            ErrorReporter.setVisibility(View.GONE, descriptionView)
        } else {
            descriptionView.text = description
            ErrorReporter.setVisibility(View.VISIBLE, descriptionView)
        }
    }

    /**
     * A style property's value as a map Value: numbers (Long or Double), strings, booleans, style
     * constants (their string), lists and maps (each item wrapped); a Value is kept as it is.
     * Any other type is refused with IllegalArgumentException.
     */
    @JvmStatic
    fun wrapValue(value: Any?): com.mapbox.bindgen.Value = when (value) {
        is com.mapbox.bindgen.Value -> value
        is Int -> com.mapbox.bindgen.Value(value.toLong())
        is Long -> com.mapbox.bindgen.Value(value)
        is Double -> com.mapbox.bindgen.Value(value)
        is String -> com.mapbox.bindgen.Value(value)
        is Boolean -> com.mapbox.bindgen.Value(value)
        is map.style2.StyleValue -> com.mapbox.bindgen.Value(value.value)
        is List<*> -> com.mapbox.bindgen.Value(value.map { wrapValue(it) })
        is Map<*, *> -> com.mapbox.bindgen.Value(HashMap(value.entries.associate { it.key.toString() to wrapValue(it.value) }))
        else -> throw IllegalArgumentException("Can not map value, type is not supported: ${value?.javaClass?.canonicalName}")
    }
}
