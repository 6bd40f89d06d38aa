/*
 * Dispatches one-argument callbacks on an integer id fixed at construction. invoke casts its
 * argument to the type that case expects, then either configures that object in place and returns
 * Unit, or returns a value derived from it. Several cases append to a LinearExpression builder,
 * and the order of their add calls is the order in which those parts are added. A wrong argument
 * type makes the cast throw, so each id must be paired with the argument type its case expects.
 * Any id outside 0 to 28 falls to the FrameInfo case.
 */
package app.tasks

import android.content.Context
import android.graphics.Color
import androidx.camera.camera2.pipe.FrameInfo
import androidx.collection.IntIntPair
import androidx.compose.foundation.text.input.TextFieldBuffer
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.semantics.SemanticsPropertiesKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.input.ImeAction
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import app.map.animation.DefaultCacheSettings
import detectors.TouchDetector
import expression.Expression
import expression.ExpressionValue
import expression.LinearExpression
import gestures.DefaultGestureHandler
import app.model2.CarInfo
import app.model2.ProfileItem
import app.ui.MapController2
import app.util2.ErrorReporter
import app.util.CommonUtils

/**
 * Single-argument callback whose behaviour is selected by [id].
 */
class SwitchFunction(@JvmField val id: Int) : Function1<Any?, Any?> {

    /**
     * Returns Unit for the configuring cases, a Boolean for the type and flag checks, and other
     * values for cases 8, 19 and 20. No state is kept between calls, since only id is read.
     */
    override fun invoke(p1: Any?): Any? {
        when (id) {
            0 -> {
                // The cast is the only effect: a null or non-Throwable argument throws, and any
                // Throwable is ignored before Unit is returned.
                p1 as Throwable
                return Unit
            }
            1 -> {
                val builder = p1 as FirebaseRemoteConfigSettings.Builder
                // Sets a minimum of 3600 seconds between remote config fetches and a 60-second
                // fetch timeout on the builder the caller passed in.
                builder.setMinimumFetchIntervalInSeconds(3600L)
                builder.setFetchTimeoutInSeconds(60L)
                return Unit
            }
            2 -> {
                ErrorReporter.report(p1 as Throwable)
                return Unit
            }
            3 -> {
                val builder = p1 as LinearExpression
                val arguments = builder.arguments
                // The exponential part with base 2 and the zoom input go into the argument list
                // before the five long values and the radius-meters lookup are added. Reordering
                // these calls changes the order in which the parts are added.
                val exponential = Expression("exponential")
                exponential.addLong(2L)
                arguments.add(exponential.build())
                arguments.add(Expression("zoom").build())
                builder.addLong(5L)
                builder.addLong(10L)
                builder.addLong(6L)
                builder.addLong(20L)
                builder.addLong(20L)
                val get = Expression("get")
                get.addArgument(ExpressionValue("radius-meters"))
                arguments.add(get.build())
                return Unit
            }
            4 -> {
                // Returns true only for an IntIntPair. Null or any other value gives false instead
                // of throwing, unlike the cast-based cases. Case 5 repeats this check.
                return p1 is IntIntPair
            }
            5 -> {
                return p1 is IntIntPair
            }
            // Hands the shared camera animation keys to the cache settings object, which is
            // changed in place.
            6 -> {
                (p1 as DefaultCacheSettings).setValues(MapController2.cameraAnimationKeys)
                return Unit
            }
            7 -> {
                val builder = p1 as LinearExpression
                // The zoom input follows the linear marker, then the four doubles are added in the
                // order 0.0, 0.6, 20.0, 1.0.
                builder.addLinear()
                builder.arguments.add(Expression("zoom").build())
                builder.addDouble(0.0)
                builder.addDouble(0.6)
                builder.addDouble(20.0)
                builder.addDouble(1.0)
                return Unit
            }
            8 -> {
                // Builds a new client on every call from the given context, its simple class name,
                // the byte-array type and a false flag.
                val context = p1 as Context
                return ApiClient(context, false, context.javaClass.simpleName, ByteArray::class.java)
            }
            9 -> {
                ErrorReporter.report(p1 as Throwable)
                return Unit
            }
            10 -> {
                // Turns the flag off if set, then detaches the detector's listener
                val handler = p1 as DefaultGestureHandler
                val options = handler.options
                // Options are replaced by a copy rather than mutated, and only when the flag is
                // on, so an already-disabled handler keeps its options object.
                if (options.multiGestureEnabled) {
                    handler.options = options.copy(multiGestureEnabled = false)
                }
                (handler.gesturesManager.detector as TouchDetector).listener = null
                return Unit
            }
            11 -> {
                val builder = p1 as LinearExpression
                builder.addLinear()
                builder.addLineProgress()
                builder.addLong(0L)
                // colorToFloats must return at least four entries, because indices 0 to 3 feed
                // addRgba's four components. The stop values here go through addLong, while case
                // 12 adds them as ExpressionValue doubles.
                CommonUtils.colorToFloats(Color.parseColor("#FF923E")).let { builder.addRgba(it[0].toDouble(), it[1].toDouble(), it[2].toDouble(), it[3].toDouble()) }
                builder.addLong(1L)
                CommonUtils.colorToFloats(Color.parseColor("#3F51B5")).let { builder.addRgba(it[0].toDouble(), it[1].toDouble(), it[2].toDouble(), it[3].toDouble()) }
                return Unit
            }
            12 -> {
                val builder = p1 as LinearExpression
                builder.addLinear()
                builder.addLineProgress()
                // Stops go straight into the arguments list as ExpressionValue doubles rather than
                // through addLong.
                val start = ExpressionValue(0.0)
                val arguments = builder.arguments
                arguments.add(start)
                CommonUtils.colorToFloats(Color.parseColor("#FF923E")).let { builder.addRgba(it[0].toDouble(), it[1].toDouble(), it[2].toDouble(), it[3].toDouble()) }
                arguments.add(ExpressionValue(1.0))
                CommonUtils.colorToFloats(Color.parseColor("#2E7D32")).let { builder.addRgba(it[0].toDouble(), it[1].toDouble(), it[2].toDouble(), it[3].toDouble()) }
                return Unit
            }
            13 -> {
                val builder = p1 as LinearExpression
                val arguments = builder.arguments
                val exponential = Expression("exponential")
                // Same layout as case 3, but with base 1.5, four double values and no trailing
                // lookup.
                exponential.addDouble(1.5)
                arguments.add(exponential.build())
                arguments.add(Expression("zoom").build())
                builder.addDouble(15.0)
                builder.addDouble(7.0)
                builder.addDouble(16.0)
                builder.addDouble(14.0)
                return Unit
            }
            14 -> {
                val builder = p1 as LinearExpression
                builder.addLinear()
                builder.addLineProgress()
                builder.addLong(0L)
                // Same structure as case 11 with a different colour pair; keep the two in step if
                // the layout changes.
                CommonUtils.colorToFloats(Color.parseColor("#FFA058")).let { builder.addRgba(it[0].toDouble(), it[1].toDouble(), it[2].toDouble(), it[3].toDouble()) }
                builder.addLong(1L)
                CommonUtils.colorToFloats(Color.parseColor("#1976D2")).let { builder.addRgba(it[0].toDouble(), it[1].toDouble(), it[2].toDouble(), it[3].toDouble()) }
                return Unit
            }
            15 -> {
                val builder = p1 as LinearExpression
                builder.addLinear()
                builder.addLineProgress()
                val start = ExpressionValue(0.0)
                val arguments = builder.arguments
                arguments.add(start)
                // Mirrors case 12 with its own colour pair.
                CommonUtils.colorToFloats(Color.parseColor("#FFA058")).let { builder.addRgba(it[0].toDouble(), it[1].toDouble(), it[2].toDouble(), it[3].toDouble()) }
                arguments.add(ExpressionValue(1.0))
                CommonUtils.colorToFloats(Color.parseColor("#5BB85F")).let { builder.addRgba(it[0].toDouble(), it[1].toDouble(), it[2].toDouble(), it[3].toDouble()) }
                return Unit
            }
            16 -> {
                // Checks exact equality, not a bit test: flags 8 gives true, but 9 or 24, which
                // also contain the 8 bit, give false.
                return (p1 as ProfileItem).flags == 8
            }
            17 -> {
                ErrorReporter.report(p1 as Throwable)
                return Unit
            }
            // Draws the wrapped content with nothing added.
            18 -> {
                (p1 as ContentDrawScope).drawContent()
                return Unit
            }
            // Returns the car's name, while case 20 takes the same type and returns null.
            19 -> return (p1 as CarInfo).name
            20 -> {
                p1 as CarInfo
                return null
            }
            21 -> {
                // Cases 21 and 22 only check that the argument is a Long. A boxed Int passed here
                // throws, because a cast does not widen Int to Long.
                p1 as Long
                return Unit
            }
            22 -> {
                p1 as Long
                return Unit
            }
            23 -> {
                (p1 as TextFieldBuffer).f(null)
                return Unit
            }
            24 -> {
                p1 as List<*>
                return Unit
            }
            25 -> {
                p1 as ImeAction
                return Unit
            }
            26 -> {
                val keyboardActionHandler = p1 as SemanticsPropertyReceiver
                SemanticsPropertiesKt.h(keyboardActionHandler, 0)
                return Unit
            }
            27 -> {
                p1 as TextLayoutResult
                return Unit
            }
            // Nullable cast: null gives true, a Rect gives false, and any other type throws.
            28 -> return (p1 as Rect?) == null
            else -> {
                // Reached for every id outside 0 to 28, including negative ones. Returns true once
                // the argument casts to FrameInfo.
                p1 as FrameInfo
                return true
            }
        }
    }
}
