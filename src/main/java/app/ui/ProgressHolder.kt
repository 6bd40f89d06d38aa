package app.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

class ProgressHolder(view: View, density: Float) : ViewHolderBase(view, density) {
    val progress: View

    init {
        // bindViews must run before top, bottom and progress are read. The view must be a
        // ViewGroup.
        val addressHolder = AddressHolder(3)
        addressHolder.bindViews(density, view as ViewGroup)
        topView = addressHolder.top as TextView
        bottomView = addressHolder.bottom as TextView
        progress = addressHolder.progress as View
    }
}
