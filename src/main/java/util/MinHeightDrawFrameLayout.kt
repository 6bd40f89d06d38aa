/*
 * FrameLayout that skips drawing its children while its height is at most minHeight, and fills
 * itself with fillColor instead.
 */
package util

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.FrameLayout
import kotlin.LazyThreadSafetyMode as LazyMode
import kotlin.Lazy as LazyValue
import app.carinput.IndexedSupplier

class MinHeightDrawFrameLayout(context: Context, attributeSet: AttributeSet?): FrameLayout(context, attributeSet) {
    companion object {
        val DEFAULT_COLOR = 0;
    }

    var fillColor = 0;
    var minHeight = 0;
    /**
     * Created on first access without synchronization (LazyThreadSafetyMode.NONE), so it must be
     * used from one thread; the paint getter casts the value to Paint.
     */
    val paintLazy: Any = lazy(LazyMode.NONE, IndexedSupplier(13));

    private val paint: Paint
        private get() {
            return (paintLazy as LazyValue<*>).value as Paint
        }

    // Up to minHeight only a plain rectangle in fillColor is drawn instead of the children
    override fun dispatchDraw(canvas: Canvas?) {
        val height = height;
        when {
            height > minHeight -> {
                super.dispatchDraw(canvas)
            }
            else -> {
                when {
                    // Example with minHeight 48: a height of 40 draws a rectangle 40 px tall; a
                    // height of 0 or a fillColor of 0 draws nothing; a height of 49 draws the
                    // children.
                    height > 0 -> when {
                        fillColor != DEFAULT_COLOR -> {
                            val paint = this.paint;
                            // The paint's color is changed only when it differs from fillColor.
                            if ((paint.color != fillColor)) {
                                paint.color = fillColor
                            }
                            canvas!!.drawRect(
                                0F, 0F, getWidth().toFloat(), height.toFloat(), paint)
                        }
                    }
                    else -> {
                    }
                }

            }
        }

    }


}
