package app.ui5;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import app.ui2.ScreenComponents;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * The reference screen's top bar (kind 1): the title, and the back button that finishes the
 * screen through its callbacks (onFinish).
 */
public final class TitleBarContent implements Function2 {
    public final int kind;
    public final String title;
    public final ResultCallback callbacks;

    public TitleBarContent(int kind, String title, ResultCallback callbacks) {
        this.kind = kind;
        this.title = title;
        this.callbacks = callbacks;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        int changed = ((Number) flags).intValue();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.O(changed & 1, (changed & 3) != 2)) {
            boolean callbacksChanged = composerImpl.h(callbacks);
            Object onNavigationClick = composerImpl.L();
            if (callbacksChanged || onNavigationClick == Composer.Companion.a) {
                onNavigationClick = new ActionInvoker(callbacks, 0);
                composerImpl.h0(onNavigationClick);
            }
            ScreenComponents.topBar(title, 0, null, (Function0) onNavigationClick, composerImpl, 0, 6);
        } else {
            composerImpl.R();
        }
        return Unit.INSTANCE;
    }
}
