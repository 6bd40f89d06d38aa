package composables;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import app.coroutines.ActivityHolder;
import app.ui.ActionRef;
import app.ui2.ButtonComponents;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/**
 * The actions of the car registration screen's top bar (kind 8): the language button, which opens
 * the screen's language dialog.
 */
public final class ContentLambda implements Function3<Object, Object, Object, Object> {
    public final ActivityHolder actions;
    public final int kind;

    public ContentLambda(ActivityHolder actions, int kind) {
        this.actions = actions;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object flags) {
        RowScope rowScope = (RowScope) scope;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        int changed = ((Number) flags).intValue();
        if ((changed & 6) == 0) {
            changed |= composerImpl.f(rowScope) ? 4 : 2;
        }
        if (composerImpl.O(changed & 1, (changed & 0x13) != 18)) {
            boolean holderChanged = composerImpl.h(actions);
            Object onChangeLanguage = composerImpl.L();
            if (holderChanged || onChangeLanguage == Composer.Companion.a) {
                onChangeLanguage = new ActionRef(0, actions, ActivityHolder.class,
                        "onChangeLanguageClick", "onChangeLanguageClick()V", 0, 17);
                composerImpl.h0(onChangeLanguage);
            }
            ButtonComponents.d(rowScope, (Function0) onChangeLanguage, composerImpl, changed & 0xe);
        } else {
            composerImpl.R();
        }
        return Unit.INSTANCE;
    }
}
