package app.textfield2

import androidx.collection.MutableObjectIntMap
import androidx.compose.foundation.ScrollNode
import androidx.compose.foundation.text.input.TextFieldBuffer
import androidx.compose.foundation.text.input.internal.ImeEditCommand_androidKt
import androidx.compose.runtime.Composition
import androidx.compose.runtime.CompositionImpl
import androidx.compose.runtime.DerivedState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.RecomposeScopeImpl
import androidx.compose.runtime.State
import androidx.compose.runtime.collection.ScopeMap
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.SuspendingPointerInputModifierNodeImpl
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.text.TextRange

/**
 * ComposeCallbackLambda's paths for the bundled Compose code (text input edits, composition scope
 * clean-up, scroll placement) that nothing in the app constructs, kept beside it and left out of
 * the build with the classes they need. Path picks the behaviour; the secondary constructor
 * selects path 0.
 */
class ComposeCallbackLambdaLibraryPaths(
    @JvmField
    val cancellable: Any?,
    @JvmField
    val segment: Int,
    @JvmField
    val irComponents: Any?,
    @JvmField
    val path: Int
) : (Any?) -> Any? {

    public constructor(segment: Int, cancellable: String, irComponents: ArrayList<*>) :
        this(cancellable, segment, irComponents, 0)

    public override fun invoke(value: Any?): Any? {
        when (path) {
            0 -> {
                val text = cancellable as String
                val annotations = irComponents as List<*>
                val buffer = value as TextFieldBuffer
                // The replaced range is the composition when there is one, otherwise buffer.e.
                val composition = buffer.f
                // Ranges are packed as start in the high and end in the low 32 bits.
                if (composition != null) {
                    val packed = composition.a
                    val start = (packed shr 32).toInt()
                    ImeEditCommand_androidKt.b(buffer, start, (packed and 0xffffffffL).toInt(), text)
                    // Annotations cover only the inserted text, so empty text skips them.
                    if (text.length > 0) {
                        buffer.e(start, text.length + start, annotations)
                    }
                } else {
                    val packed = buffer.e
                    val start = (packed shr 32).toInt()
                    ImeEditCommand_androidKt.b(buffer, start, (packed and 0xffffffffL).toInt(), text)
                    if (text.length > 0) {
                        buffer.e(start, text.length + start, annotations)
                    }
                }
                val selectionStart = (buffer.e shr 32).toInt()
                // Example: selectionStart 8 with segment 1 gives 8, and segment 0 with a
                // three-char text gives 5; the result is clamped to the buffer length.
                val cursor = (
                    if (segment > 0) selectionStart + segment - 1 else selectionStart + segment - text.length
                ).coerceIn(0, buffer.c_3.length)
                buffer.g(TextRange(cursor, cursor))
                return Unit
            }
            2 -> {
                val recomposeScopeImpl = cancellable as RecomposeScopeImpl
                val scopeToValue = irComponents as MutableObjectIntMap<Any?>
                val composition = value as Composition
                // Nothing is dropped unless the scope's token equals segment and the map is the
                // scope's own f.
                if (recomposeScopeImpl.e == segment && scopeToValue == recomposeScopeImpl.f &&
                    composition is CompositionImpl
                ) {
                    // Scans the map's control bytes eight slots at a time and drops the entries
                    // whose recorded token differs from this one.
                    val metadata = scopeToValue.a
                    val lastGroup = metadata.size - 2
                    if (lastGroup >= 0) {
                        var group = 0
                        while (true) {
                            var slot = metadata[group]
                            if (((slot.inv() shl 7) and slot and -9187201950435737472L) != -9187201950435737472L) {
                                // Example: a group before the last gives 8 slots, and the last
                                // group gives 7.
                                val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                                for (j in 0 until slotCount) {
                                    if ((slot and 0xffL) < 128L) {
                                        val index = (group shl 3) + j
                                        val key = scopeToValue.b[index]
                                        val changed = scopeToValue.c[index] != segment
                                        if (changed) {
                                            val observations = composition.g
                                            // Each stale key goes to ScopeMap.c. A derived state
                                            // also goes to the scope's g, and to composition.j
                                            // once observations no longer holds it.
                                            ScopeMap.c(observations, key, recomposeScopeImpl)
                                            if (key is DerivedState<*>) {
                                                if (!observations.c(key)) {
                                                    ScopeMap.d(composition.j, key)
                                                }
                                                val dependencies = recomposeScopeImpl.g
                                                if (dependencies != null) {
                                                    dependencies.l(key)
                                                }
                                            }
                                        }
                                        if (changed) {
                                            // The entry at index is dropped only after its key has
                                            // been handled above.
                                            scopeToValue.f(index)
                                        }
                                    }
                                    // Shifting by eight brings the next slot's byte into the low
                                    // bits tested above.
                                    slot = slot shr 8
                                }
                                // Only the last group yields fewer than eight slots, so the scan
                                // ends there.
                                if (slotCount != 8) {
                                    break
                                }
                            }
                            if (group == lastGroup) {
                                break
                            }
                            group++
                        }
                    }
                }
                return Unit
            }
            else -> {
                val scrollNode = cancellable as ScrollNode
                val placeable = irComponents as Placeable
                val placementScope = value as Placeable.PlacementScope
                var scroll = scrollNode.o.g()
                if (scroll < 0) {
                    scroll = 0
                }
                // Scroll is clamped to 0..segment; for example, with segment 100, 130 becomes 100
                // and -5 becomes 0.
                if (scroll > segment) {
                    scroll = segment
                }
                // With p set, scroll 30 of 100 gives -70, otherwise -30. When q is set the offset
                // goes to y, else to x.
                val offset = if (scrollNode.p) scroll - segment else -scroll
                val horizontalScroller = scrollNode.q
                val x = if (horizontalScroller) 0 else offset
                val y = if (!horizontalScroller) 0 else offset
                placementScope.a = true
                Placeable.PlacementScope.k(placementScope, placeable, x, y)
                placementScope.a = false
                return Unit
            }
        }
    }
}
