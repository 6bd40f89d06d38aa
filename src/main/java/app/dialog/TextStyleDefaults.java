package app.dialog;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.res.StringResources_androidKt;

import app.res.ids.StringRes;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/** The Sberbank phone list's header (ActionLambda 7): the note on payouts through Sberbank Online. */
public final class TextStyleDefaults {
    public static final ComposableLambdaImpl headerContent = new ComposableLambdaImpl(-1398544914, (Function3) (scope, composer, changed) -> {
        ComposerImpl impl = (ComposerImpl) composer;
        int flags = ((Number) changed).intValue();
        if (impl.O(flags & 1, (flags & 0x11) != 16)) {
            TextKt.b(StringResources_androidKt.a(StringRes.SberbankOnlineNote, impl), null, 0L, 0L, null, 0L, null, 0L, 0,
                    false, 0, 0, null, impl, 0, 0, 131070);
        } else {
            impl.R();
        }
        return Unit.INSTANCE;
    }, false);

    private TextStyleDefaults() {
    }
}
