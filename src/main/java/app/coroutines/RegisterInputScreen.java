package app.coroutines;

import android.content.res.Resources;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.activity.ScreenContentLambda;
import app.carinput.ItemList;

/**
 * The car registration form (ScreenContentLambda kinds 17 and 19): the car selection scaffold
 * driven by the register view model, under a "Your car" top bar (ScreenContentLambda kind 18).
 */
public abstract class RegisterInputScreen {
    public static final void show(ActivityHolder actions, RegisterInputListener listener, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1373518027);
        int dirty = (composerImpl.changed(listener) ? 32 : 16) | changed;
        if (composerImpl.O(dirty & 1, (dirty & 19) != 18)) {
            Resources resources = (Resources) composerImpl.consume(AndroidCompositionLocals_androidKt.c);
            ItemList.CarSelectScaffold(listener, ComposableLambdaKt.b(1493205914, new ScreenContentLambda(18, resources, actions), composerImpl),
                    composerImpl, ((dirty >> 3) & 14) | 48);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScopeImpl scope = composerImpl.r();
        if (scope != null) {
            scope.d = new ScreenContentLambda(actions, listener, changed, 19);
        }
    }
}
