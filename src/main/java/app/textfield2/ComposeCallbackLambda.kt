package app.textfield2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.SuspendingPointerInputModifierNodeImpl

/**
 * The tap callback of the app's tap handler: path 1 (the only one the app builds) fires the
 * state's callback on a tap. The library's other paths are in ComposeCallbackLambdaLibraryPaths.
 */
class ComposeCallbackLambda(
    @JvmField
    val cancellable: Any?,
    @JvmField
    val segment: Int,
    @JvmField
    val irComponents: Any?,
    @JvmField
    val path: Int
) : (Any?) -> Any? {

    public constructor(segment: Int, cancellable: PointerInputScope, irComponents: MutableState<*>) :
        this(cancellable, segment, irComponents, 1)

    public override fun invoke(value: Any?): Any? {
        val pointerInputScope = cancellable as PointerInputScope
        val state: State<*> = irComponents as MutableState<*>
        val offset = value as Offset
        // Segment 1 always fires the callback. Otherwise it fires only when the offset's x
        // is below half the int in x's high 32 bits, for example 401 / 2 = 200 > 150f.
        if (segment == 1 ||
            ((pointerInputScope as SuspendingPointerInputModifierNodeImpl).x shr 32).toInt() / 2 >
            Float.fromBits((offset.a shr 32).toInt())
        ) {
            (state.value as Function0<*>).invoke()
        }
        return Unit
    }
}
