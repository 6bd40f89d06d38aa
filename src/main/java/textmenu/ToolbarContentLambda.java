/*
 * Compose restart lambda that calls one of five composable functions, chosen by kind, with the
 * stored modifier, content lambda, composer and updated flags. Kinds 0 and 1 go to
 * AndroidTextContextMenuToolbarProvider_androidKt a and b, 2 to
 * DefaultTextContextMenuDropdownProvider_androidKt.d, 3 to
 * PlatformDefaultTextContextMenuProviders_androidKt.b, and any other value to its a.
 */
package textmenu;

import androidx.compose.foundation.text.contextmenu.internal.AndroidTextContextMenuToolbarProvider_androidKt;
import androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt;
import androidx.compose.foundation.text.contextmenu.internal.PlatformDefaultTextContextMenuProviders_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ToolbarContentLambda implements Function2 {

    public final int kind;
    public final Modifier modifier;
    public final ComposableLambdaImpl content;
    public final int changed;

    /**
     * The constructor takes kind last, after the flags, unlike the field order.
     */
    public ToolbarContentLambda(Modifier modifier, ComposableLambdaImpl content, int changed, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // getClass throws NullPointerException for a null second argument; the argument is
        // otherwise unused.
        changedArg.getClass();
        Composer composer = (Composer)composerArg;
        Modifier targetModifier = modifier;
        ComposableLambdaImpl targetContent = content;
        int flags = this.changed;
        switch (this.kind) {
            case 0:
                // Every branch sets the lowest bit before updateChangedFlags, so stored flags 0
                // become 1 and 4 become 5.
                int toolbarFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                AndroidTextContextMenuToolbarProvider_androidKt.a(targetModifier, targetContent, composer, toolbarFlags);
                return Unit.INSTANCE;
            case 1:
                flags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                AndroidTextContextMenuToolbarProvider_androidKt.b(targetModifier, targetContent, composer, flags);
                return Unit.INSTANCE;
            case 2:
                flags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                DefaultTextContextMenuDropdownProvider_androidKt.d(targetModifier, targetContent, composer, flags);
                return Unit.INSTANCE;
            case 3:
                int providerFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                PlatformDefaultTextContextMenuProviders_androidKt.b(targetModifier, targetContent, composer, providerFlags);
                return Unit.INSTANCE;
            // Negative kinds and kinds above 3 all land here.
            default:
                int defaultFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                PlatformDefaultTextContextMenuProviders_androidKt.a(targetModifier, targetContent, composer, defaultFlags);
                return Unit.INSTANCE;
        }
    }
}
