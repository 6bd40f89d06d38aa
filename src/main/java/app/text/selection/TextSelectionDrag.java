/*
 * One Function2 type serving two call sites, chosen by kind through its constructors. Kind 0
 * handles a pointer drag on a text field selection handle. Each call adds the drag offset to a
 * shared LongRef and, once a text layout exists, moves the handle and may replace the field's
 * selection. Kind 1 renders DeleteAccountUiKt.ActionContent inside a composition from three
 * strings, a flag and a callback, and reuses the same fields for them.
 */
package app.text.selection;

import androidx.compose.foundation.text.Handle;
import androidx.compose.foundation.text.input.internal.TextLayoutState;
import androidx.compose.foundation.text.input.internal.TransformedTextFieldState;
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState;
import androidx.compose.foundation.text.selection.SelectionAdjustment;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.pointer.PointerInputChange;
import androidx.compose.ui.text.MultiParagraph;
import androidx.compose.ui.text.TextLayoutResult;
import androidx.compose.ui.text.TextRange;

import app.deleteaccount.DeleteAccountUiKt;

import kotlin.jvm.internal.Ref.LongRef;

import java.io.Serializable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TextSelectionDrag implements Function2 {
    public final int kind;
    public final Serializable first;
    public final Object selectionState;
    public final Object handle;
    public final Serializable second;
    public final boolean isStartHandle;

    /**
     * Both LongRefs are shared with the caller: first is updated on every call and so keeps a
     * running drag total, while second is only read.
     */
    public TextSelectionDrag(Handle handle, TextFieldSelectionState selectionState, LongRef first, LongRef second, boolean isStartHandle) {
        this.kind = 0;

        this.first = first;
        this.selectionState = selectionState;
        this.handle = handle;
        this.second = second;
        this.isStartHandle = isStartHandle;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Unit selectionUnit;
        Handle current;
        switch (this.kind) {
            case 0: {
                LongRef totalDrag = (LongRef) this.first;
                TextFieldSelectionState state = (TextFieldSelectionState) this.selectionState;
                current = (Handle) this.handle;
                LongRef dragStart = (LongRef) this.second;
                PointerInputChange change = (PointerInputChange) p1;
                Offset delta = (Offset) p2;

                long dragDelta = delta.a;
                // The delta is folded into the running total before the layout check, so drag
                // progress is kept even while no layout is available.
                totalDrag.element = Offset.f(totalDrag.element, dragDelta);

                TransformedTextFieldState textFieldState = state.a;
                TextLayoutState layoutState = state.b;
                TextLayoutResult layoutResult = layoutState.c();
                if (layoutResult == null) {
                    selectionUnit = Unit.INSTANCE;
                    break;
                }

                MultiParagraph multiParagraph = layoutResult.b;
                long baseOffset = dragStart.element;
                long currentOffset = totalDrag.element;
                // Passes the handle and the Offset.f combination of the start offset and the
                // running total to D.
                state.D(current, Offset.f(baseOffset, currentOffset));
                boolean startHandle = this.isStartHandle;
                // The selection range is one long holding two ints. The high 32 bits feed position
                // for an end-handle drag, the low 32 bits feed endbound for a start-handle drag,
                // and the other bound comes from the layout. Example: a packed value of (3L << 32)
                // | 8 gives 3 and 8.
                int position = startHandle ? multiParagraph.g(state.p()) : (int) (textFieldState.f().d >> 32);
                int endbound = startHandle ? (int) (textFieldState.f().d & 0xFFFFFFFFL) : multiParagraph.g(state.p());
                long selectionRange = textFieldState.f().d;
                long newSelection = state.E(textFieldState.f(), position, endbound, startHandle, SelectionAdjustment.Companion.e, false, false);

                // textFieldState.m is skipped only when TextRange.d is false for the old range and
                // true for the new one; every other outcome is written back.
                if (TextRange.d(selectionRange) || !TextRange.d(newSelection)) {
                    textFieldState.m(newSelection);
                }
                selectionUnit = Unit.INSTANCE;
                break;
            }
            default: {
                String p1Str = (String) this.first;
                String p2Str = (String) this.second;
                String p3Str = (String) this.selectionState;
                Function0 intent = (Function0) this.handle;

                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();

                int composeFlags = RecomposeScopeImplKt.a(1);
                DeleteAccountUiKt.ActionContent(p1Str, p2Str, p3Str, this.isStartHandle, intent, composer, composeFlags);

                return Unit.INSTANCE;
            }
        }
        return selectionUnit;
    }

    /**
     * Stores third in selectionState and the callback in handle, and invoke reads them back from
     * those fields for ActionContent.
     */
    public TextSelectionDrag(String first, String second, String third, boolean flag, Function0 callback, int changed) {
        this.kind = 1;
        this.first = first;
        this.second = second;
        this.selectionState = third;
        this.isStartHandle = flag;
        this.handle = callback;
    }
}
