/*
 * A single Function1 that acts in one of three ways chosen by mode, each using the stored long
 * colorValue: as an equality test, as a draw-cache builder, or as a semantics setter. Mode 0
 * accepts any argument, mode 1 expects a CacheDrawScope and any other mode a
 * SemanticsPropertyReceiver; a different argument type in those two modes fails the cast.
 */
package app.ui;

import androidx.collection.IntIntPair;
import androidx.compose.foundation.text.AndroidCursorHandle_androidKt;
import androidx.compose.foundation.text.Handle;
import androidx.compose.foundation.text.selection.AndroidSelectionHandles_androidKt;
import androidx.compose.foundation.text.selection.SelectionHandleAnchor;
import androidx.compose.foundation.text.selection.SelectionHandleInfo;
import androidx.compose.foundation.text.selection.SelectionHandlesKt;
import androidx.compose.ui.draw.CacheDrawScope;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.graphics.ImageBitmap;
import androidx.compose.ui.semantics.SemanticsPropertyKey;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import app.ui4.AnimationFrameAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SelectionHandleFunction
    implements Function1 {

    public final int mode;

    public final long colorValue;

    public SelectionHandleFunction(long colorValue, int mode) {
        this.mode = mode;
        this.colorValue = colorValue;
    }

    @Override
    public final Object invoke(Object value) {
        switch(mode) {
            case 0:
                // Returns true for anything that is not an IntIntPair. Example: colorValue
                // 0x0000000500000007 and packedValue 0x0000000900000007 share the low half 7, so
                // the result is false.
                IntIntPair pair = value instanceof IntIntPair ? (IntIntPair) value : null;
                // Compares the lower 32 bits of both packed values
                return !(pair != null &&
                    (int) (pair.packedValue & 0xFFFFFFFFL) == (int) (colorValue & 0xFFFFFFFFL));
            case 1:
                CacheDrawScope scope = (CacheDrawScope) value;
                float handleSize = AndroidCursorHandle_androidKt.a;
                // The upper 32 bits of the long from scope.a.j() are read as a float and halved;
                // that radius and colorValue then go into the AnimationFrameAction passed to
                // scope.b.
                float radius = Float.intBitsToFloat((int) (scope.a.j() >> 32))
                    / 2.0F;
                ImageBitmap image = AndroidSelectionHandles_androidKt.d(scope, radius);
                AnimationFrameAction drawAction = new AnimationFrameAction(radius,
                    image, ColorFilter.Companion.a(colorValue));
                return scope.b(drawAction);
            default:
                SemanticsPropertyReceiver receiver = (SemanticsPropertyReceiver) value;
                SemanticsPropertyKey infoKey = SelectionHandlesKt.c;
                Handle handle = Handle.Cursor;
                SelectionHandleAnchor anchor = SelectionHandleAnchor.Middle;
                // In this mode the long is stored as the handle position, with a Cursor handle, a
                // Middle anchor and the final argument true.
                long position = colorValue;
                receiver.set(infoKey, new SelectionHandleInfo(handle,
                    position, anchor, true));
                return Unit.INSTANCE;
        }
    }
}
