package app.compat

import android.content.res.Resources
import android.util.TypedValue
import androidx.compose.material3.TextFieldColors
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import app.model2.ColorStyle
import app.profile.ProfileDataUiState
import app.profile.ProfileDataViewModel
import app.profile.ProfileFormComponents
import app.theme.EditTextDimensions
import expression.Expression
import layers.AccuracyLayerWrapper
import mapbox.properties.PropertyValue

/**
 * One-argument actions that build a thing from two captured values; [kind] says which:
 * 1 the heatmap colour ramp of an area layer (first: the area's colour as red, green, blue 0..255
 * and alpha 0..1, second: its ColorStyle) into an "interpolate" expression;
 * 4 the colours of the client's location accuracy circle from the theme (Resources, Theme);
 * 9 the underline of a text field (TextFieldColors, EditTextDimensions) drawn below its content;
 * 27 the choice of a driving-experience option (ProfileDataViewModel, the options) into the state.
 */
class AppendComparisonEffect(@JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?) : Function1<Any?, Any?> {

    override fun invoke(arg: Any?): Any? {
        when (kind) {
            1 -> {
                val ramp = arg as expression.LinearExpression
                val rgba = first as FloatArray
                val style = second as ColorStyle
                // Transparent where there are no orders, the area's colour at full density; the
                // style's alpha, when given, caps the colour's own.
                val alpha = if (style.alpha > 0.0) minOf(style.alpha, rgba[3].toDouble()) else rgba[3].toDouble()
                ramp.addLinear()
                ramp.addArgument(Expression("heatmap-density").build())
                ramp.addDouble(0.0)
                ramp.addRgba(rgba[0].toDouble(), rgba[1].toDouble(), rgba[2].toDouble(), 0.0)
                ramp.addDouble(1.0)
                ramp.addRgba(rgba[0].toDouble(), rgba[1].toDouble(), rgba[2].toDouble(), alpha)
            }
            4 -> {
                val layer = arg as AccuracyLayerWrapper
                val value = TypedValue()
                val color = if ((second as Resources.Theme).resolveAttribute(android.R.attr.colorAccent, value, true)) value.data else 0xff3f51b5.toInt()
                val rgb = "${color shr 16 and 0xff}, ${color shr 8 and 0xff}, ${color and 0xff}"
                layer.applyProperty(PropertyValue("accuracy-radius-color", "rgba($rgb, 0.15)"))
                layer.applyProperty(PropertyValue("accuracy-radius-border-color", "rgba($rgb, 0.5)"))
            }
            9 -> {
                val colors = first as TextFieldColors
                val dimensions = second as EditTextDimensions
                // The unfocused indicator colour, 1 dp thick, the indicator inset below the content.
                ProfileFormComponents.drawBorder(arg as ContentDrawScope, colors.m, 1.0f, dimensions.indicatorInset)
            }
            27 -> {
                val viewModel = first as ProfileDataViewModel
                val experience = (second as Array<*>).indexOf(arg)
                // Only the experience changes (bit 0x20 of the mask is the one field not kept).
                viewModel.updateState { state -> ProfileDataUiState.copyWith(state as ProfileDataUiState, null, null, experience, 0, null, null, null, false, false, false, false, false, false, false, false, 0, 0x7ffd8) }
            }
            else -> throw IllegalStateException("AppendComparisonEffect kind $kind")
        }
        return Unit
    }
}
