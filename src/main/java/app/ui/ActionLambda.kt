/*
 * Packs many one-argument callbacks into one class: each instance stores up to four captured
 * values plus an integer kind, and invoke casts those values and its single argument to the types
 * that kind expects, then runs the matching branch. The branches cover enabling a phone form's
 * submit button, filling lazy lists of banks, phones and payment rows, closing a text context
 * menu, stepping value, infinite-transition and mouse-wheel animations, summing prefetched grid
 * sizes, installing prefetch and text-input sessions inside disposable effects, and rebuilding an
 * SBP state. Kinds 8, 10 and the fallback return a value, and every other kind returns Unit.
 */
package app.ui

import activities.BalanceActivity
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.SuspendAnimationKt
import androidx.compose.foundation.gestures.MouseWheelScrollableKt
import androidx.compose.foundation.gestures.MouseWheelScrollingLogic
import androidx.compose.foundation.gestures.NestedScrollScope
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridMeasureResult
import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactory
import androidx.compose.foundation.lazy.layout.`LazyLayoutKt$LazyLayout$lambda$1$2$0$$inlined$onDispose$1`
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState
import androidx.compose.foundation.lazy.layout.PrefetchHandleProvider
import androidx.compose.foundation.lazy.layout.PrefetchScheduler
import androidx.compose.foundation.text.`CoreTextFieldKt$CoreTextField$lambda$22$0$$inlined$onDispose$1`
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.input.internal.selection.TextToolbarState
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutableStateImpl
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.layout.SubcomposeLayoutState
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.TextInputService
import androidx.compose.ui.text.input.TextInputSession
import app.activity.ActivityHolder
import app.activity.CarsUiState
import app.activity.EditMode
import app.activity.IndexedMapper
import app.activity.LazyItemContent
import kotlinx.coroutines.CoroutineScope as ScopeHolder
import app.dialog.AddRowLambda
import app.dialog.PaymentAction
import app.dialog.PhoneInputHandler
import app.dialog.SberbankPhoneUiState
import app.dialog.TextStyleDefaults
import app.layout.DispatchFunction
import kotlinx.collections.immutable.ImmutableList as BankList
import app.phones.PhoneOperation as PhonesHandler
import app.phones.PhonesUiState
import kotlin.jvm.internal.Ref.IntRef as CacheRequest
import kotlin.jvm.internal.Ref.BooleanRef as FlagHolder
import kotlin.jvm.internal.Ref.FloatRef as FloatHolder
import kotlin.jvm.internal.Ref.ObjectRef as ResponseHolder
import app.sbp.DataSource2
import app.sbp.ListKind
import app.sbp.SbpUiState
import app.tasks.SwitchFunction
import app.text.selection.EditTextInvoker
import app.ui.lambda.ComposeLambda
import app.ui.lambda.ComposeStateLambda
import app.util2.ErrorReporter
import app.util2.Callback2

/** Shared callback; [kind] selects the behaviour and the four arguments are the captured values. */
class ActionLambda(
    @JvmField val arg1: Any?,
    @JvmField val arg2: Any?,
    @JvmField val arg3: Any?,
    @JvmField val arg4: Any?,
    @JvmField val kind: Int
) : (Any?) -> Any? {

    /**
     * Builds the kind-9 callback: the integer argument is dropped and the grid measure result is
     * stored as arg4, matching the order that branch casts them in.
     */
    constructor(
        sizes: ArrayList<Int>?,
        counter: CacheRequest,
        indices: List<*>,
        @Suppress("UNUSED_PARAMETER") unused: Int,
        layoutResult: LazyGridMeasureResult
    ) : this(sizes, counter, indices, layoutResult, 9)

    /**
     * A kind whose stored values have other types fails at its first cast, and any kind outside 0
     * to 10 falls through to the text-input branch.
     */
    @Suppress("UNCHECKED_CAST", "UNUSED_VARIABLE")
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0  -> {
                val submitButton = arg1 as Button
                val check        = arg2 as CheckBox?
                val phoneField   = arg3 as EditText
                val counterView  = arg4 as TextView
                val isFormatting = p1 as Boolean
                BalanceActivity.buyShiftsTag

                // The submit button is enabled when the box is checked or the phone text has at
                // least 19 characters; for example, with the box unchecked, 18 characters disable
                // it and 19 enable it. While formatting, the button stays disabled and the counter
                // is hidden.
                if (!isFormatting) {
                    // A missing check box counts as unchecked.
                    val isChecked = check != null && check.isChecked
                    submitButton.isEnabled = !(!isChecked && phoneField.text.length < 19)
                    ErrorReporter.setViewVisibility(View.VISIBLE, counterView)
                } else {
                    submitButton.isEnabled = false
                    ErrorReporter.setViewVisibility(View.INVISIBLE, counterView)
                }
            }

            1  -> {
                val banks        = arg1 as BankList<*>
                val mode         = arg2 as EditMode
                val holder       = arg3 as ActivityHolder
                val state        = arg4 as CarsUiState
                val scope        = p1 as LazyListScope
                val keyFactory   = SwitchFunction(19)
                val typeFactory  = SwitchFunction(20)
                val itemContent  = LazyItemContent(banks, mode, holder, 0)
                val content      = scope as LazyListIntervalContent

                // Gives the list content the bank count, a key mapper and a type mapper that both
                // index into the same banks list, and the per-item content. It then passes a
                // composable built from the cars state and holder.
                content.g(
                    banks.size,
                    IndexedMapper(keyFactory, banks, 0),
                    IndexedMapper(typeFactory, banks, 0),
                    ComposableLambdaImpl(802480018, itemContent, true)
                )
                LazyListScope.a(
                    content, null,
                    ComposableLambdaImpl(501281332, ComposeLambda(2, state, holder), true),
                    3
                )
            }

            2  -> {
                val onCopy        = arg1 as (() -> Any?)
                val restartCursor = arg2 as (() -> Boolean)?
                val selectAction  = arg3 as TextFieldSelectionState
                val showAction    = arg4 as TextToolbarState
                val session       = p1 as TextContextMenuSession

                // The first callback runs before anything else. The session is closed unless
                // restartCursor returns false, and a null callback counts as true. Only after that
                // is the toolbar state handed to the selection state.
                onCopy.invoke()
                if (restartCursor?.invoke() ?: true) session.close()
                selectAction.z(showAction)
            }

            3  -> {
                val animatable = arg1 as Animatable
                val animState  = arg2 as AnimationState
                val listener   = arg3 as ((Any?) -> Any?)?
                val endedFlag  = arg4 as FlagHolder
                val scope      = p1 as AnimationScope

                // This runs once per animation frame: the scope is synced into the animatable
                // before its current value is passed through Animatable.a.
                SuspendAnimationKt.g(scope, animatable.c)
                val valueState = scope.e as SnapshotMutableStateImpl<Any?>
                val newValue   = Animatable.a(animatable, valueState.value)

                // When the result differs from the current value, it is written into both the
                // animatable's state and animState before the listener runs. The scope is then
                // stopped and the flag is set so the caller can see it. When the result matches,
                // the listener is only notified.
                if (newValue != valueState.value) {
                    (animatable.c.b as SnapshotMutableStateImpl<Any?>).value = newValue
                    (animState.b as SnapshotMutableStateImpl<Any?>).value = newValue
                    listener?.invoke(animatable)
                    scope.a()
                    endedFlag.element = true
                } else {
                    listener?.invoke(animatable)
                }
            }

            4  -> {
                val lastFrame  = arg1 as MutableState<*>
                val transition = arg2 as InfiniteTransition
                val started    = arg3 as FloatHolder
                val scope      = arg4 as ScopeHolder
                val rawFrame   = p1 as Long
                val frameState = lastFrame.value as State<*>?
                val frame      = if (frameState != null) (frameState.value as Number).toLong() else rawFrame

                // Timing restarts when no start time is set yet (Long.MIN_VALUE) or when the value
                // SuspendAnimationKt.f gives for the coroutine context differs from the stored
                // one. In that case the raw frame becomes the start, every animation is flagged to
                // restart, and the new value is stored.
                if (transition.c == Long.MIN_VALUE || started.element != SuspendAnimationKt.f(scope.coroutineContext)) {
                    transition.c = rawFrame
                    val states = transition.a
                    for (j in 0 until states.c) {
                        (states.a[j] as InfiniteTransition.TransitionAnimationState).f = true
                    }
                    started.element = SuspendAnimationKt.f(scope.coroutineContext)
                }

                val scale = started.element
                // A stored value of zero is never used as a divisor: each animation is set
                // straight to anim.d.c and flagged to restart.
                if (scale == 0f) {
                    val states = transition.a
                    for (j in 0 until states.c) {
                        val anim = states.a[j] as InfiniteTransition.TransitionAnimationState
                        (anim.c as SnapshotMutableStateImpl<Any?>).value = anim.d.c
                        anim.f = true
                    }
                } else {
                    // For example, frame 2,000,000 with start 1,000,000 and a stored value of 2.0
                    // gives a play time of 500,000.
                    val playTime = ((frame - transition.c) / scale).toLong()
                    val states   = transition.a
                    var allDone  = true
                    for (j in 0 until states.c) {
                        val anim = states.a[j] as InfiniteTransition.TransitionAnimationState
                        if (!anim.e) {
                            (anim.`this$0`.b as SnapshotMutableStateImpl<Any?>).value = false
                            // An animation flagged to restart takes the current play time as its
                            // own start, so its elapsed time begins at 0 on this frame.
                            if (anim.f) {
                                anim.f = false
                                anim.g = playTime
                            }
                            val elapsed = playTime - anim.g
                            (anim.c as SnapshotMutableStateImpl<Any?>).value = anim.d.f(elapsed)
                            anim.e = anim.d.e(elapsed)
                        }
                        // A single unfinished animation leaves transition.d true; it becomes false
                        // only when every animation has e set.
                        if (!anim.e) allDone = false
                    }
                    (transition.d as SnapshotMutableStateImpl<Any?>).value = !allDone
                }
            }

            5  -> {
                val items       = arg1 as BankList<*>
                val holder      = arg2 as app.phones.ActivityHolder
                val phoneId     = arg3 as PhonesHandler
                val state       = arg4 as PhonesUiState
                val scope       = p1 as LazyListScope
                val keyFactory  = DispatchFunction(18)
                val typeFactory = DispatchFunction(22)
                val content     = LazyItemContent(items, holder, phoneId, 1)
                val intervals   = scope as LazyListIntervalContent

                // Same shape as kind 1, but for the phones list: the mappers use their own kinds,
                // and the final composable is built from the phones state and holder.
                intervals.g(
                    items.size,
                    IndexedMapper(keyFactory, items, 1),
                    IndexedMapper(typeFactory, items, 2),
                    ComposableLambdaImpl(802480018, content, true)
                )
                LazyListScope.a(
                    intervals, null,
                    ComposableLambdaImpl(-1912833022, ComposeLambda(10, state, holder), true),
                    3
                )
            }

            6  -> {
                val offset     = arg1 as FloatHolder
                val wheelLogic = arg2 as MouseWheelScrollingLogic
                val nestedCtx  = arg3 as NestedScrollScope
                val halt       = arg4 as (Float) -> Any?
                val scope      = p1 as AnimationScope

                // Only the part of the animated value not yet recorded in offset is dispatched, so
                // each frame sends the new distance rather than the running total.
                val delta = ((scope.e as SnapshotMutableStateImpl<*>).value as Number).toFloat() - offset.element
                if (!MouseWheelScrollableKt.a(delta)) {
                    // When the part left over from wheelLogic.c fails the MouseWheelScrollableKt.a
                    // check, the animation is stopped and the frame's delta is never added to
                    // offset. The whole delta is recorded only when that check passes.
                    val leftover = delta - wheelLogic.c(nestedCtx, delta)
                    if (!MouseWheelScrollableKt.a(leftover)) {
                        scope.a()
                        return Unit
                    }
                    offset.element += delta
                }
                // halt receives the running total, and a true result stops the animation too.
                if ((halt.invoke(offset.element)) as Boolean) scope.a()
            }

            7  -> {
                val items    = arg1 as BankList<*>
                val state    = arg2 as SberbankPhoneUiState
                val action   = arg3 as PaymentAction
                val handler  = arg4 as PhoneInputHandler
                val scope    = p1 as LazyListScope

                // Passes entries to the scope in a fixed order: the header, the "None" row, one
                // row per item, then the "add_phone" and "add_card" rows.
                LazyListScope.a(scope, "header", TextStyleDefaults.headerContent, 2)
                LazyListScope.a(
                    scope, "None",
                    ComposableLambdaImpl(-503151661, ComposeStateLambda(state, action, handler, 3), true),
                    2
                )
                val content = scope as LazyListIntervalContent
                content.g(
                    items.size,
                    IndexedMapper(DispatchFunction(18), items, 4),
                    IndexedMapper(DispatchFunction(22), items, 5),
                    ComposableLambdaImpl(802480018, LazyItemContent(items, action, handler, 3), true)
                )
                LazyListScope.a(
                    content, "add_phone",
                    ComposableLambdaImpl(781910868, AddRowLambda(action, handler, 1), true),
                    2
                )
                LazyListScope.a(
                    content, "add_card",
                    ComposableLambdaImpl(2066973397, AddRowLambda(action, handler, 0), true),
                    2
                )
            }

            8  -> {
                val bank     = arg1 as Callback2?
                val bankType = arg2 as String?
                val confirm  = arg3 as DataSource2
                val cardType = arg4 as String?
                val state    = p1  as SbpUiState

                val phoneState = state.modifiedPhoneNumber
                // The chosen bank's formatted text replaces the whole buffer, and a null bank
                // writes an empty string.
                val buf        = phoneState.f()
                try {
                    buf.d(0, buf.c_3.length, bank?.formatted ?: "")
                    phoneState.b(buf)
                } finally {
                    // This call sits in finally, so it runs even if writing the buffer throws.
                    phoneState.e(false)
                }
                // The two masks mark which fields keep their current values.
                return SbpUiState.copyDefault(
                    state, null, 0L, 0L, 0, null, 0L, null, null, null, null, ListKind.BANKS,
                    false, bank, bankType, confirm, bankType, cardType, confirm, bank, false, false, false, null, null, null,
                    null, null, null, null, 0, false, -1042433, 3
                )
            }

            9  -> {
                val sizes      = arg1 as MutableList<Int>?
                val counter    = arg2 as CacheRequest
                val indices    = arg3 as List<*>
                val layoutResult = arg4 as LazyGridMeasureResult
                val scope      = p1 as LazyLayoutPrefetchState.PrefetchResultScope
                var total = 0
                // Sums one half of each packed size: the low 32 bits when layoutResult.q is
                // Vertical, otherwise the high 32 bits. For example, 0x0000006400000032 adds 50 in
                // the first case and 100 in the second.
                for (k in 0 until scope.b()) {
                    val packed = scope.c(k)
                    total += (if (layoutResult.q == Orientation.Vertical) packed and 0xffffffffL else packed shr 32).toInt()
                }
                // A null sizes list skips recording the total. The counter stops increasing once
                // it equals indices.size.
                sizes?.add(total)
                if (counter.element != indices.size) counter.element++
            }

            10 -> {
                val state     = arg1 as LazyLayoutPrefetchState
                val factory   = arg2 as LazyLayoutItemContentFactory
                val layout    = arg3 as SubcomposeLayoutState
                val scheduler = arg4 as PrefetchScheduler
                val scope     = p1 as DisposableEffectScope

                // Runs as a disposable effect: a new provider built from the factory, layout state
                // and scheduler is stored in the prefetch state, and the returned dispose handle
                // holds that same state.
                state.c = PrefetchHandleProvider(factory, layout, scheduler)
                return `LazyLayoutKt$LazyLayout$lambda$1$2$0$$inlined$onDispose$1`(state)
            }

            else -> {
                val fieldState   = arg1 as LegacyTextFieldState
                val inputService = arg2 as TextInputService
                val fieldValue   = arg3 as TextFieldValue
                val imeOptions   = arg4 as ImeOptions
                val scope        = p1   as DisposableEffectScope

                // The holder is created empty and handed to the invoker before the session exists.
                // It is filled with the session afterwards, so the invoker can reach a session
                // that did not exist when it was built.
                if (fieldState.b()) {
                    val processor = fieldState.d
                    val session   = fieldState.v
                    val receiver  = fieldState.w
                    val holder    = ResponseHolder<Any?>()
                    val invoker   = EditTextInvoker(processor, session, holder, 12)
                    val platform  = inputService.a
                    platform.d(fieldValue, imeOptions, invoker, receiver)
                    val composite = TextInputSession(inputService, platform)
                    // The new session is stored both in the input service and in the field state.
                    inputService.b.set(composite)
                    holder.element      = composite
                    fieldState.e      = composite
                }
                // The dispose handle is returned even when fieldState.b() was false and no session
                // was started.
                return `CoreTextFieldKt$CoreTextField$lambda$22$0$$inlined$onDispose$1`()
            }
        }
        return Unit
    }
}
