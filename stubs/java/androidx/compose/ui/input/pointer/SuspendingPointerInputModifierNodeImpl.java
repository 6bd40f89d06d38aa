package androidx.compose.ui.input.pointer;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's SuspendingPointerInputModifierNodeImpl (ui): the members its callers use, plain (nothing is drawn or measured). */
public class SuspendingPointerInputModifierNodeImpl {
    /** The node's size, width in the upper 32 bits (plain: nothing is measured, so 0). */
    public long x;
    /** awaitPointerEventScope: runs the block in a pointer event scope. */
    public Object m1(kotlin.jvm.functions.Function2 block, kotlin.coroutines.Continuation continuation) {
        return block.invoke(new AwaitPointerEventScope(), continuation);
    }
}
