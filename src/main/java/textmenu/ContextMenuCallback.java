/*
 * Function1 over a shared text context menu toolbar provider whose behaviour is fixed by kind: 0
 * runs a callback on the view's handler thread, 1 invalidates the current action mode, 2
 * invalidates only its content rectangle, and any other kind updates the provider's snapshot state
 * observer and returns the onDispose object.
 */
package textmenu;

import android.os.Handler;
import android.os.Looper;
import android.view.ActionMode;
import android.view.View;

import androidx.compose.foundation.text.contextmenu.internal.AndroidTextContextMenuToolbarProvider;
import androidx.compose.foundation.text.contextmenu.internal.AndroidTextContextMenuToolbarProvider_androidKt$platformTextContextMenuToolbarProvider$lambda$1$0$$inlined$onDispose$1;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.runtime.snapshots.SnapshotStateObserver;

import app.compose2.FunctionRunnable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ContextMenuCallback implements Function1 {

    public final int kind;
    public final AndroidTextContextMenuToolbarProvider provider;

    public ContextMenuCallback(AndroidTextContextMenuToolbarProvider provider, int kind) {
        this.kind = kind;
        this.provider = provider;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                Function0 function = (Function0)value;
                View view = this.provider.a;
                Handler handler = view.getHandler();
                Looper looper;
                if(handler != null) {
                    looper = handler.getLooper();
                } else {
                    looper = null;
                }

                // When the current thread's looper is the view handler's looper, the callback runs
                // at once; otherwise it is posted. If the view has no handler and the current
                // thread has no looper, both are null and the callback still runs inline.
                if(looper == Looper.myLooper()) {
                    function.invoke();
                } else {
                    Handler viewHandler = view.getHandler();
                    // With no handler, on a thread that has a looper, the callback is dropped and
                    // Unit is still returned.
                    if(viewHandler != null) {
                        viewHandler.post(new FunctionRunnable(6, function));
                    }
                }

                return Unit.INSTANCE;
            case 1:
                // Nothing happens when no action mode is held.
                ActionMode actionMode = this.provider.h;
                if(actionMode != null) {
                    actionMode.invalidate();
                }

                return Unit.INSTANCE;
            case 2:
                ActionMode contentMode = this.provider.h;
                if(contentMode != null) {
                    contentMode.invalidateContentRect();
                }

                return Unit.INSTANCE;
            default:
                // The scope argument is only cast, never used; the returned object is built around
                // the provider.
                DisposableEffectScope scope = (DisposableEffectScope)value;
                final AndroidTextContextMenuToolbarProvider owner = this.provider;
                SnapshotStateObserver observer = owner.e;
                observer.h = Snapshot.Companion.d(observer.d);
                return new AndroidTextContextMenuToolbarProvider_androidKt$platformTextContextMenuToolbarProvider$lambda$1$0$$inlined$onDispose$1(owner);
        }
    }
}
