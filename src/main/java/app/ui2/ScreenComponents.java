package app.ui2;

import androidx.compose.foundation.ClickableKt;
import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;

import app.res.ids.StringRes;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Parts the Compose screens share: the top bar with the screen's title, its back button and its actions.
 */
public final class ScreenComponents {
    private ScreenComponents() {
    }

    /**
     * The screen's top bar: the back button (calls onNavigationClick), the title, then the actions (a row
     * content, may be null). iconRes is the navigation icon's drawable, 0 for the back arrow (icons are not drawn).
     */
    public static final void topBar(final String title, final int iconRes, Function3 actions,
            final Function0 onNavigationClick, Composer composer, int changed, int defaults) {
        ComposerImpl impl = (ComposerImpl) composer;
        impl.Y(-1683404227);
        Function2 titleContent = (Function2<Composer, Integer, Unit>) (c, ch) -> {
            TextKt.b(title, null, 0L, 0L, null, 0L, null, 0L, 0, false, 1, 0, null, c, 0, 0, 129022);
            return Unit.INSTANCE;
        };
        Function2 navigationIcon = onNavigationClick == null ? null : (Function2<Composer, Integer, Unit>) (c, ch) -> {
            Modifier modifier = ClickableKt.c(Modifier.Companion.a, true, null, onNavigationClick, 2);
            IconKt.b(null, StringResources_androidKt.a(StringRes.Back, c), modifier, 0L, c, 0, 0);
            return Unit.INSTANCE;
        };
        AppBarKt.b(titleContent, null, navigationIcon, actions, 0.0F, null, null, impl, 0, 0);
        impl.r();
    }
}
