/*
 * Packs many unrelated small callbacks into one function object. The constructor fixes a target
 * and a kind. Each invoke casts the target and the argument to the types that kind expects and
 * runs that branch, so a mismatched pairing fails with ClassCastException at the casts. Callers
 * choose the kind when they build the object; for example, CameraBindTask uses kind 0 for the
 * preview stream state. Side-effect branches return Unit and the others return a computed value,
 * while any kind outside 0 to 23 runs the last branch.
 */
package app.camera4

import android.graphics.drawable.Drawable
import android.hardware.camera2.CaptureResult
import android.view.View
import android.view.ViewGroup
import androidx.camera.camera2.pipe.FrameMetadata
import androidx.camera.view.PreviewView
import androidx.compose.foundation.gestures.ScrollingLogic
import androidx.compose.foundation.lazy.LazyListMeasuredItemProvider
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridSpanLayoutProvider
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.text.Handle
import androidx.compose.foundation.text.TextFieldScrollerPosition
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.foundation.text.selection.OffsetProvider
import androidx.compose.foundation.text.selection.SelectionHandleAnchor
import androidx.compose.foundation.text.selection.SelectionHandleInfo
import androidx.compose.foundation.text.selection.SelectionHandleInfoKey
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.drawText
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.datastore.core.CorruptionException
import app.descriptor.SerialDescriptorBuilder
import app.serialization.SerializerDsl
import app.cache.disk.DiskLruCache
import app.model2.PaymentLimits
import app.profile.ProfileDataUiState
import app.profile.ProfileDataViewModel
import app.review.ReviewLayoutHolder
import app.sbp.Bank
import app.sbp.LoadState
import app.sbp.SbpUiState
import app.util2.Callback2
import app.util2.ErrorReporter
import com.google.firebase.sessions.FirebaseSessionsComponent
import com.google.firebase.sessions.SessionDataSerializer
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlin.math.max
import kotlinx.coroutines.flow.update

/**
 * target is the object a branch acts on and is fixed for the instance's life; kind selects the
 * branch on every call.
 */
class DispatchFunction(
    val target: Any?,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val holder = target as ReviewLayoutHolder
                val state = p1 as PreviewView.StreamState
                // Only STREAMING changes anything; other states leave the back button's visibility
                // as it is.
                if (state == PreviewView.StreamState.STREAMING) {
                    ErrorReporter.setVisibility(View.VISIBLE, holder.backButton as ViewGroup)
                }
                Unit
            }

            1 -> {
                val requiredCaptureRequestValues = target as Map<CaptureResult.Key<*>, List<*>>
                val frame = p1 as FrameMetadata
                // Yields true only when each key's value in the frame is among that key's allowed
                // values, stopping at the first miss. An empty map yields true, and a key absent
                // from the frame gives null, which passes only if its list holds null.
                for ((key, values) in requiredCaptureRequestValues) {
                    val value = frame[key]
                    if (value !in values) return false
                }
                true
            }

            2 -> {
                val cache = target as DiskLruCache
                val ioe = p1 as IOException
                // Marks the cache closed when an IOException is delivered.
                cache.closed = true
                Unit
            }

            3 -> {
                val model = target as ProfileDataViewModel
                val email = p1 as String
                // The string goes into nickname; copy keeps every other field of the current
                // state.
                model.updateState { (it as ProfileDataUiState).copy(nickname = email) }
                // Runs after the nickname update, and stores the screen's state under a fixed tag.
                model.savedStateHandle.set("REGISTER_UI_STATE_TAG", model.uiState.value)
                Unit
            }

            4 -> {
                val sl = target as ScrollingLogic
                val o = p1 as Offset
                // The Long from the call is an Offset's packed form and is wrapped back into an
                // Offset.
                Offset(sl.c(sl.k, o.packedValue, sl.j))
            }

            5 -> {
                val serializer = target as SessionDataSerializer
                val e = p1 as CorruptionException
                FirebaseSessionsComponent.MainModule.Companion.d(serializer, e)
            }

            6 -> {
                val layoutResult = target as TextLayoutResult
                val scope = p1 as ContentDrawScope
                // Centres the text in the draw area: for a 400x200 area and 100x40 text, the
                // centre is (200,100) and topLeft is (150,80).
                val rect = Rect(Offset.Zero, scope.size)
                val textSize = layoutResult.size
                val dx = rect.center.x - textSize.width / 2
                val dy = rect.center.y - textSize.height / 2
                val topLeftOffset = Offset(dx, dy)

                // rotate pivots on the area's centre by default, so the text turns -45 degrees
                // about the point it was centred on.
                scope.rotate(-45f) {
                    drawText(
                        layoutResult,
                        topLeft = topLeftOffset
                    )
                }
                // Content is drawn after the text, so it paints over the rotated label.
                scope.drawContent()
                Unit
            }

            7 -> {
                // Kind 7 ignores its argument and returns whatever the factory returns.
                val factory = target as () -> Any?
                factory()
            }

            8 -> {
                val groups = target as pf.try_
                val i = p1 as Int
                groups.c(i)
            }

            9 -> {
                val serialDsl = target as SerializerDsl
                val builder = p1 as SerialDescriptorBuilder
                // Replaces the builder's annotations with the DSL's.
                builder.annotations = serialDsl.annotations
                Unit
            }

            10 -> {
                val measuredItemProvider = target as LazyListMeasuredItemProvider
                val index = p1 as Int
                measuredItemProvider.c(
                    index,
                    measuredItemProvider.d
                )
            }

            11 -> {
                val state = target as LazyListState
                // The delta is negated going in and the result is negated coming out, so the
                // caller sees consumption in its own sign: a delta of 10 fully consumed as -10 is
                // returned as 10.
                val delta = p1 as Float
                -state.onScroll(-delta)
            }

            12 -> {
                val collection = target as Collection<*>
                // Comparing by identity stops a collection that contains itself from recursing
                // endlessly while it is turned into a string.
                if (p1 === collection) "(this Collection)"
                else p1.toString()
            }

            13 -> {
                val map = target as Map<*, *>
                val entry = p1 as Map.Entry<*, *>
                // Maps get the same guard on each entry's key and value separately, giving
                // "key=value".
                val key = if (entry.key === map) "(this Map)"
                else entry.key.toString()
                val value = if (entry.value === map) "(this Map)"
                else entry.value.toString()

                "$key=$value"
            }

            14 -> {
                val limits = target as PaymentLimits
                val state = p1 as SbpUiState
                // Negative limits are clamped to zero, so a minAmount of -5 becomes 0 while 300
                // stays 300; the state also moves to LOADED and takes the limits' orderId.
                state.copy(
                    loadState = LoadState.LOADED,
                    orderId = limits.orderId,
                    minAmount = max(0L, limits.minAmount),
                    maxAmount = max(0L, limits.maxAmount)
                )
            }

            15 -> {
                val callback = target as Callback2
                val state = p1 as SbpUiState
                // Only the phone mask changes; the rest of the state is copied as is.
                state.copy(modifiedPhoneMask = callback)
            }

            16 -> {
                val bank = target as Bank
                val state = p1 as SbpUiState
                // The id and the name both come from the one Bank passed in.
                state.copy(
                    selectedBankId = bank.id,
                    selectedBankName = bank.name
                )
            }

            17 -> {
                val provider = target as LazyGridSpanLayoutProvider
                val index = p1 as Int
                provider.c(index)
            }

            18 -> {
                // Uses the same sign inversion as kind 11, applied to a LazyGridState.
                val state = target as LazyGridState
                val delta = p1 as Float
                -state.onScroll(-delta)
            }

            19 -> {
                // With no registry, every value counts as savable and the result is true.
                val registry = target as SaveableStateRegistry?
                registry?.canBeSaved(p1 as Any) ?: true
            }

            20 -> {
                val provider = target as OffsetProvider
                val properties = p1 as SemanticsPropertyReceiver
                // Describes the cursor handle for semantics: its position comes from the provider,
                // it is anchored in the middle, and it is marked visible.
                properties[SelectionHandleInfoKey] = SelectionHandleInfo(
                    Handle.Cursor,
                    provider.provide(),
                    SelectionHandleAnchor.Middle,
                    true
                )
                Unit
            }

            21 -> {
                val scrollerPosition = target as TextFieldScrollerPosition
                val delta = p1 as Float
                val newOffset = scrollerPosition.offset + delta

                // Clamps the scroll to 0..maximum and returns only the part applied. With offset
                // 90, maximum 100 and delta 20, newOffset is 110, so 10 is applied and offset ends
                // at 100. With offset 30 and delta -50, -30 is applied and offset ends at 0.
                val appliedDelta = when {
                    newOffset > scrollerPosition.maximum -> {
                        scrollerPosition.maximum - scrollerPosition.offset
                    }

                    newOffset < 0f -> {
                        -scrollerPosition.offset
                    }

                    else -> delta
                }
                scrollerPosition.offset = scrollerPosition.offset + appliedDelta
                appliedDelta
            }

            22 -> {
                val drawable = target as Drawable
                val scope = p1 as DrawScope
                val canvas = scope.drawContext.canvas
                // Before each draw, the drawable is stretched over the whole draw area, with its
                // size truncated to whole pixels.
                drawable.setBounds(
                    0, 0, scope.size.width.toInt(), scope.size.height.toInt()
                )
                drawable.draw(canvas.nativeCanvas)
                Unit
            }

            23 -> {
                val completer = target as CallbackToFutureAdapter.Completer<Any?>
                // A null throwable completes the future with null; a CancellationException cancels
                // it, and any other throwable fails it with that exception.
                val e = p1 as Throwable?
                e?.let {
                    if (it is CancellationException) {
                        completer.setCancelled()
                    } else {
                        completer.setException(e)
                    }
                } ?: run {
                    completer.set(null)
                }
                Unit
            }

            else -> {
                // Runs the builder lambda with the scope as its receiver.
                val scope = target as TextContextMenuBuilderScope
                val builder = p1 as TextContextMenuBuilderScope.() -> Unit
                builder(scope)
                Unit
            }
        }
    }
}
