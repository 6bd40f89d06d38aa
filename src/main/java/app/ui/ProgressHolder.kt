/*
 * Binds a view group through an ObjectHolder of kind 3, then exposes its primary and secondary
 * views as top and bottom and its tertiary view as progress.
 */
package app.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

class ProgressHolder(view: View, density: Float) : TopBottomViews(view, density) {
    val progress: View

    init {
        val addressHolder = ObjectHolder(kind = 3)
        addressHolder.bindViews(density, view as ViewGroup)
        top = addressHolder.primary as TextView
        bottom = addressHolder.secondary as TextView
        progress = addressHolder.tertiary as View
    }
}
