/*
 * Renders the add-car screen as a restartable composable. It collects the view model's state flow
 * as Compose state, reads the current Resources from the composition locals, and builds the
 * car-select scaffold, whose body is a LambdaAdapter over those resources, the activity holder and
 * the current CarInputState. After the group ends it registers a ScreenContentLambda with the same
 * arguments, so the runtime can rerun Content on its own when the collected state changes.
 */
package app.addcar;

import android.content.res.Resources;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.compose.FlowExtKt;

import app.activity.ScreenContentLambda;
import app.carinput.CarInputState;
import app.carinput.ItemList;
import app.carinput.InputViewModel;
import app.ui.LambdaAdapter;

public abstract class AddCarScreen {
    public static final void Content(ActivityHolder activityHolder, AddCarState addCarState, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1595543593);
        // Bit 32 marks addCarState as changed and 16 as unchanged; the caller's own flags are
        // merged in with the OR.
        int dirty = (composerImpl.changed(addCarState) ? 32 : 16) | changed;
        if (composerImpl.O(dirty & 1, (dirty & 19) != 18)) {
            // The cast assumes every AddCarState passed here is also an InputViewModel, as
            // AddCarViewModel is.
            CarInputState carInputState = (CarInputState) FlowExtKt.a(((InputViewModel) addCarState).getState(), composerImpl).getValue();
            Resources resources = (Resources) composerImpl.consume(AndroidCompositionLocals_androidKt.c);
            ItemList.CarSelectScaffold(addCarState, ComposableLambdaKt.b(-1858321470, new LambdaAdapter(resources, activityHolder, carInputState, 4), composerImpl), composerImpl, ((dirty >> 3) & 14) | 48);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScopeImpl scope = composerImpl.r();
        if (scope != null) {
            scope.d = new ScreenContentLambda(activityHolder, addCarState, changed, 14);
        }
    }
}
