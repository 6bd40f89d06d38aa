/*
 * Function2 that, given a Composer and a changed value, has the captured
 * BasicTextContextMenuProvider run its method b with the captured Function0 content and a changed
 * word derived from the constant 7.
 */
package animators;

import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProvider;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContextMenuProviderContent implements Function2 {
    public final Function0 content;
    // Selects which lambda body invoke runs; both currently do the same work.
    public final int kind;
    public final BasicTextContextMenuProvider provider;

    /**
     * The last argument becomes kind; the provider and content are stored as given.
     */
    public ContextMenuProviderContent(BasicTextContextMenuProvider basicTextContextMenuProvider, Function0 function0, int i, int i2) {
        this.kind = i2;
        this.provider = basicTextContextMenuProvider;
        this.content = function0;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        switch (kind) {
            case 0:
                int changed = RecomposeScopeImplKt.a(7);
                this.provider.b(this.content, composer, changed);
                return Unit.INSTANCE;
            default:
                int changed2 = RecomposeScopeImplKt.a(7);
                this.provider.b(this.content, composer, changed2);
                return Unit.INSTANCE;
        }
    }
}
