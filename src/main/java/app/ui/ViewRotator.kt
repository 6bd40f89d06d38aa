/*
 * Rotates five views of the ReviewLayoutHolder kept in holder to angle degrees with view property
 * animations; holder must be that type and each view non-null, or the call throws.
 */
package app.ui

import app.review.ReviewLayoutHolder

class ViewRotator {
    var holder: Any? = null
    var angle: Int = 0
    var enabled: Boolean = false

    @Suppress("unused")
    fun rotateViews() {
        val reviewViews = (holder as ReviewLayoutHolder)
        reviewViews.flash!!.animate().rotation(angle.toFloat()).start()
        reviewViews.front!!.animate().rotation(angle.toFloat()).start()
        reviewViews.detailsRight!!.animate().rotation(angle.toFloat()).start()
        reviewViews.detailsLeft!!.animate().rotation(angle.toFloat()).start()
        reviewViews.listFlashMode!!.animate().rotation(angle.toFloat()).start()
    }
}
