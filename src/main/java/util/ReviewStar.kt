package util

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

class ReviewStar(context: Context?, attrs: AttributeSet?) : ImageView(context, attrs) {
    var stars: Array<ReviewStar>? = null
    override fun dispatchSetPressed(pressed: Boolean) {
        // Pressing a star presses the star before it in the row
        stars?.let { group->
            var i = group.indexOf(this)
            // The first star, or a star not found in stars, has no predecessor to press.
            if (i <= 0) return@let
            group[--i].isPressed = pressed
        }
    }
}
