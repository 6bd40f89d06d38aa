package app.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

open class TopBottomViews(view: View, fontScale: Float) {
    var top: TextView
    var bottom: TextView
    init {
        // Text sizes are scaled by fontScale before the two TextViews are taken from the helper.
        val helper = MultiHelper(1, false)
        helper.applyTextSize(fontScale, view as ViewGroup)
        top = helper.top as TextView
        bottom = helper.bottom as TextView
    }
}
