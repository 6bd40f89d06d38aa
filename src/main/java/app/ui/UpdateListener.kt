/*
 * Routes animator frame updates by `type` and casts `target` for each case: 0 moves a map
 * controller's location dot and accuracy layer to the animated point, 1 calls a() on a
 * ViewPropertyAnimatorUpdateListener, 2 posts a function to the main thread, 3 sets a
 * ScreenFlashView's alpha, 4 fades a compass, and 5 hands the animator to XTabLayout.a. The Lazy
 * values read in type 0 are initialized on first access.
 */
package app.ui

import android.animation.ValueAnimator
import android.view.View
import androidx.camera.core.Logger
import androidx.camera.view.ScreenFlashView
import androidx.core.view.ViewPropertyAnimatorUpdateListener
import com.google.android.material.tabs.XTabLayout
import com.mapbox.geojson.Point
import com.mapbox.maps.threading.AnimationThreadController
import app.ui.animation.AnimatorListenerHolder
import app.compass.CompassPlugin
import kotlin.Lazy as LazyValue
import layers.AccuracyLayerWrapper
import geojson.GeoJsonSourceWrapper

class UpdateListener(
    val target: Any,
    val type: Int
) : ValueAnimator.AnimatorUpdateListener {

    /**
     * Always builds a type 1 listener around the given listener.
     */
    constructor(listener: ViewPropertyAnimatorUpdateListener, view: View?) : this(listener, 1)

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        when (type) {
            0 -> {
                val controller = target as maps.MapController2
                val animatedPoint = valueAnimator.animatedValue as Point
                // Keep dot and accuracy layer in sync with the animated position
                GeoJsonSourceWrapper.updatePoint(
                    (controller.dotSourceValue as LazyValue<*>).value as GeoJsonSourceWrapper,
                    animatedPoint
                )
                // The accuracy layer and location state receive the same point as the dot, so they
                // move together.
                controller.sendLocation(
                    (controller.accuracyLayerValue as LazyValue<*>).value as AccuracyLayerWrapper,
                    animatedPoint,
                    (controller.lazyLocationState as LazyValue<*>).value as MutableList<Any>
                )
            }

            1 -> {
                val listener2 = target as ViewPropertyAnimatorUpdateListener
                listener2.a()
            }

            2 -> {
                val task = target as () -> Unit
                // The function is posted again on every frame of the animation.
                AnimationThreadController.INSTANCE.postOnMainThread(task)
            }

            3 -> {
                val flashView = target as ScreenFlashView
                Logger.a(
                    "ScreenFlashView",
                    "animateToFullOpacity: value = " + (valueAnimator.animatedValue as Float)
                )
                // The animated value must be a Float, and the same value is both logged and
                // applied.
                flashView.setAlpha(valueAnimator.animatedValue as Float)
            }

            4 -> {
                val compassPlugin = target as CompassPlugin
                val animatedAlpha = valueAnimator.animatedValue as Float
                // Values at or above fadeThreshold leave the compass alpha unchanged: with a
                // threshold of 0.5, 0.3 is applied and 0.7 is skipped.
                if (animatedAlpha < compassPlugin.config.fadeThreshold) {
                    compassPlugin.compassView.setCompassAlpha(animatedAlpha)
                }
            }

            5 -> {
                XTabLayout.a(target as XTabLayout, valueAnimator)
            }

            else -> {
                // Any type outside 0 to 5 lands here and hands the animator itself to the camera
                // animator's user update listeners on the main thread.
                val animationTarget = target as AnimatorListenerHolder
                AnimationThreadController.INSTANCE.postOnMainThread {
                    for (listener in animationTarget.userUpdateListeners) listener.onAnimationUpdate(valueAnimator)
                }
            }
        }
    }
}
