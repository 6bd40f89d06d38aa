/*
 * Draws a delete icon inside a row scope, tinted from the button colors according to whether the
 * button is enabled. When composerImpl.O declines on the changed bits, R is called and no icon is
 * emitted.
 */
package app.ui2;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.jvm.functions.Function3;

import kotlin.Unit;

public final class DeleteIconContent implements Function3 {
    public final ImageVector icon;
    public final boolean enabled;
    public final ButtonColors colors;

    public DeleteIconContent(ImageVector icon, boolean enabled, ButtonColors colors) {
        this.icon = icon;
        this.enabled = enabled;
        this.colors = colors;
    }

    @Override
    public Object invoke(Object rowScopeArg, Object composerArg, Object changedArg) {
        RowScope rowScope = (RowScope) rowScopeArg;
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.O(changed & 1, (changed & 17) != 16)) {
            // With enabled true the tint is colors.b, otherwise colors.d; the choice is fixed for
            // each instance.
            long tint = this.enabled ? this.colors.b : this.colors.d;
            ImageVector imageVector = this.icon;
            // The content description is the fixed string delete_item.
            IconKt.b(imageVector, "delete_item", null, tint, composerImpl, 48, 4);
        } else {
            composerImpl.R();
        }
        return Unit.INSTANCE;
    }
}
