/*
 * Applies a font scale to a view group's text through TransitionBuilder and keeps the two text
 * views it resolves as top and bottom.
 */
package app.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

open class TopBottomViews(view: View, fontScale: Float) {
    var top: TextView
    var bottom: TextView
    init {
        val helper = TransitionBuilder(1, null, null)
        helper.applyTextSize(fontScale, view as ViewGroup)
        top = helper.primary as TextView
        bottom = helper.secondary as TextView
    }
}
