/*
 * Compose restart lambda that calls DefaultTextContextMenuDropdownProvider_androidKt.b with the
 * stored index, timestamp and flags; both kinds take the same path.
 */
package textmenu;

import androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DropdownContentLambda implements Function2 {

    public final int kind;

    public final int menuIndex;
    public final long timestamp;
    public final int changed;

    /**
     * Parameter order is index, flags, kind, timestamp, unlike the field order.
     */
    public DropdownContentLambda(int menuIndex, int changed, int kind, long timestamp) {
        this.kind = kind;
        this.menuIndex = menuIndex;
        this.timestamp = timestamp;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // getClass fails fast with NullPointerException on a null second argument; its value is
        // otherwise ignored.
        changedArg.getClass();
        Composer composer = (Composer)composerArg;
        int index = menuIndex;
        long time = timestamp;
        int flags = this.changed;
        switch (this.kind) {
            case 0:
            default:
                // The lowest bit is set before updateChangedFlags, so stored flags 6 become 7.
                // Every kind other than 1 shares this branch.
                int updated = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                DefaultTextContextMenuDropdownProvider_androidKt.b(index, time, composer, updated);
                return Unit.INSTANCE;
            case 1:
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                DefaultTextContextMenuDropdownProvider_androidKt.b(index, time, composer, updatedFlags);
                return Unit.INSTANCE;
        }
    }
}
