package androidx.activity.compose;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Stand-in for Compose's BackHandlerKt (activity-compose): a BackHandler(enabled, onBack) takes the system back of
 * the composition's activity (its OnBackPressedDispatcher) while enabled, calling the latest onBack, and lets it go
 * when it leaves the composition.
 */
public class BackHandlerKt {
    static final class Callback extends OnBackPressedCallback {
        Function0 onBack;

        Callback(boolean enabled) {
            super(enabled);
        }

        @Override
        public void handleOnBackPressed() {
            onBack.invoke();
        }
    }

    public static void a(boolean p0, Object p1, Composer p2, int p3) {
        ComposerImpl c = (ComposerImpl) p2;
        Object kept = c.L();
        if (kept == Composer.Companion.a) {
            kept = new Callback(p0);
            c.h0(kept);
        }
        Callback callback = (Callback) kept;
        callback.onBack = (Function0) p1;
        callback.setEnabled(p0);
        Context context = c.j(AndroidCompositionLocals_androidKt.b);
        while (!(context instanceof ComponentActivity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        ComponentActivity owner = (ComponentActivity) context;
        EffectsKt.b(owner, (Function1<Object, Object>) scope -> {
            owner.getOnBackPressedDispatcher().a(callback, owner);
            return (DisposableEffectResult) callback::remove;
        }, c);
    }
}
