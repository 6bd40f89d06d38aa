/*
 * Publishes a SelectionHandleInfo semantics property for one selection handle. Each call reads the
 * current offset from the provider and marks the handle as start or end. It also picks a left or
 * right anchor and records whether that offset differs from the constant checked below.
 */
package app.selection;

import androidx.compose.foundation.text.Handle;
import androidx.compose.foundation.text.selection.OffsetProvider;
import androidx.compose.foundation.text.selection.SelectionHandleAnchor;
import androidx.compose.foundation.text.selection.SelectionHandleInfo;
import androidx.compose.foundation.text.selection.SelectionHandlesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SelectionHandlesSemantics implements Function1 {
    public final OffsetProvider offsetProvider;
    public final boolean isStartHandle;
    public final boolean isLeftAnchor;

    public SelectionHandlesSemantics(OffsetProvider offsetProvider, boolean isStartHandle, boolean isLeftAnchor) {
        this.offsetProvider = offsetProvider;
        this.isStartHandle = isStartHandle;
        this.isLeftAnchor = isLeftAnchor;
    }

    @Override
    public final Object invoke(Object obj) {
        SemanticsPropertyReceiver semanticsPropertyReceiver = (SemanticsPropertyReceiver) obj;
        // The offset is read again on every invocation rather than captured at construction.
        long jA = this.offsetProvider.a();
        boolean z = this.isStartHandle;
        // the last argument tells whether the offset is specified
        semanticsPropertyReceiver.b(SelectionHandlesKt.c, new SelectionHandleInfo(z ? Handle.SelectionStart : Handle.SelectionEnd, jA, this.isLeftAnchor ? SelectionHandleAnchor.Left : SelectionHandleAnchor.Right, (0x7fffffff7fffffffL & jA) != 9205357640488583168L));
        return Unit.INSTANCE;
    }
}
