package app.ui5;

import android.content.res.Resources;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.dialog.ListParams;
import app.dialog.PhoneInputHandler;
import app.dialog.PhoneScreenKt;
import app.res.ids.StringRes;
import app.ui2.ScreenComponents;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Composable parts of the Sberbank phone screen, by kind: 4 draws its top bar (the title, and the
 * back button that closes the screen), 5 reruns PhoneScreenKt.phoneScreen with the arguments of
 * its first call (the restart closure).
 */
public final class TopBarContent implements Function2 {
    public final int kind;
    public final Resources resources;
    public final PhoneInputHandler handler;
    public final ListParams listener;
    public final int changed;

    public TopBarContent(int kind, Resources resources, PhoneInputHandler handler) {
        this.kind = kind;
        this.resources = resources;
        this.handler = handler;
        this.listener = null;
        this.changed = 0;
    }

    public TopBarContent(PhoneInputHandler handler, ListParams listener, int changed, int kind) {
        this.kind = kind;
        this.resources = null;
        this.handler = handler;
        this.listener = listener;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changedFlags = ((Number) obj2).intValue();
        if (kind == 4) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.O(changedFlags & 1, (changedFlags & 3) != 2)) {
                String title = resources.getString(StringRes.SberbankPhone);
                Function0 onNavigationClick = () -> {
                    handler.activity.finish();
                    return Unit.INSTANCE;
                };
                ScreenComponents.topBar(title, 0, null, onNavigationClick, composerImpl, 0, 6);
            } else {
                composerImpl.R();
            }
            return Unit.INSTANCE;
        }
        PhoneScreenKt.phoneScreen(handler, listener, composer, RecomposeScopeImplKt.a(changed | 1));
        return Unit.INSTANCE;
    }
}
