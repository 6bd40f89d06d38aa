/*
 * Wraps one deferred action in a Function0: the constructor fixes a target object and an integer
 * kind, and each invoke runs the branch for that kind against the target. Each branch casts the
 * target to the type it needs and either returns a value built from it or acts on it and returns
 * Unit. Nothing is cached, so every invoke repeats its branch, including the writes in kinds 17
 * and 21 and the finish in kind 26.
 */
package app.ui3

import app.ui.MainPagerAdapter
import activities.references.ReferenceActivity
import activities.references.lessons.LoginLessonsActivity
import kotlinx.collections.immutable.ImmutableList as BankList
import app.camera3.CameraThreadProvider
import app.ui5.CheckoutViewModel
import app.ui5.Defaults
import kotlin.Lazy as LazyValue
import app.review.ReviewMenuItemClickListener
import app.res.ids.StringRes as StringIds
import androidx.compose.animation.core.SuspendAnimationKt
import androidx.compose.foundation.lazy.LazyListMeasureResult
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.layout.LazyLayoutItemAnimator
import androidx.compose.runtime.SnapshotMutableStateImpl
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.node.DrawModifierNodeKt
import androidx.compose.ui.text.platform.style.ShaderBrushSpan
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.widget.CheckBox
import android.widget.LinearLayout
import java.util.concurrent.Executor
import kankan.wheel.widget.WheelView
import kotlin.jvm.functions.Function0
import kotlinx.coroutines.CoroutineScope
import app.res.ids.ColorResources as ColorIds
/** Produces the deferred value selected by [kind] from [target]. */
class LazyDispatchThunk(@JvmField val target: Any?, @JvmField val kind: Int) : Function0<Any?> {

    /**
     * The value built depends on `kind`; the bundled libraries' kinds are kept beside this file, left out of the build.
     * Any other kind casts `target` to Rect.
     */
    override fun invoke(): Any? {
        // A target of the wrong type for its kind throws ClassCastException at the cast instead of
        // returning null, and an unlisted kind reaches the Rect cast.
        when (kind) {
            0 -> return MapTouchListener((target as OrderPanel))
            1 -> {
                val adapter = target as MainPagerAdapter
                // The highlighted flag is read on each call: true picks btn_red_dark and false
                // picks red900, resolved through the adapter's context.
                val color = adapter.context.getColor(if (adapter.highlighted) ColorIds.btn_red_dark else ColorIds.red900)
                return ColorDrawable(color)
            }
            2 -> return SuspendAnimationKt.f((target as CoroutineScope).coroutineContext)
            3 -> return (target as ReviewMenuItemClickListener).activity.getString(StringIds.Remove)
            // The provider is invoked again on every call, and its result must be an Executor or
            // the cast throws.
            4 -> return (target as CameraThreadProvider).invoke() as Executor
            10 -> {
                val brush = target as ShaderBrushSpan
                // The size is read from the span's snapshot state at call time, so the result
                // tracks the current size.
                val packedSize = ((brush.c as SnapshotMutableStateImpl<*>).value as Size).a
                // 9205357640488583168L is the packed value of an unspecified size
                val shader = if (packedSize != 9205357640488583168L && !Size.c(packedSize)) {
                    brush.a.b(packedSize)
                }
                else {
                    // An unspecified size, or one rejected by the second check, yields null, so
                    // callers must accept no shader.
                    null
                }
                return shader
            }
            // Each call creates a new vertical LinearLayout on the wheel's context.
            15 -> return LinearLayout((target as WheelView).context).apply {
                orientation = LinearLayout.VERTICAL
            }
            17 -> {
                // The activity's own default extras are changed in place and returned, and the
                // cast throws if they are not mutable.
                val extras = (target as ReferenceActivity).defaultViewModelCreationExtras as MutableCreationExtras
                extras[CheckoutViewModel.sharedFormatter as CreationExtras.Key<Any?>] = false
                // Reading value forces the lazy list to initialise. Kind 21 differs only in its
                // activity type, a true flag and LARGE_SIZE.
                extras[CheckoutViewModel.sharedCallback as CreationExtras.Key<Any?>] = (Defaults.DEFAULT_SIZE as LazyValue<*>).value as BankList<*>
                return extras
            }
            18 -> return (target as BankList<*>).size
            20 -> return target
            21 -> {
                val extras = (target as LoginLessonsActivity).defaultViewModelCreationExtras as MutableCreationExtras
                extras[CheckoutViewModel.sharedFormatter as CreationExtras.Key<Any?>] = true
                extras[CheckoutViewModel.sharedCallback as CreationExtras.Key<Any?>] = (Defaults.LARGE_SIZE as LazyValue<*>).value as BankList<*>
                return extras
            }
            23 -> return ((target as LazyListState).g() as LazyListMeasureResult).n
            // Each call returns a fresh iterator over the same array.
            24 -> return (target as Array<Any?>).iterator()
            25 -> return (target as CheckBox).isChecked
            // A null target skips finish and still returns Unit.
            26 -> {
                (target as Activity?)?.finish()
                return Unit
            }
            27 -> {
                val drawNode = (target as LazyLayoutItemAnimator).j
                // A null field skips the call, and Unit is returned either way.
                if (drawNode != null) {
                    DrawModifierNodeKt.a(drawNode)
                }
                return Unit
            }
            else -> return target as Rect
        }
    }
}
