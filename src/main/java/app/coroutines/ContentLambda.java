/*
 * Puts two unrelated callbacks for RegisterInputCarActivity behind one Function2, and the kind
 * field chosen at construction picks which one runs. Kind 0 is composable content: it takes a
 * ComposerImpl and an int of change flags, keeps one ActivityHolder for the activity, and wraps a
 * ScreenContentLambda in the adaptive theme driven by the activity's darkTheme. Any other kind
 * takes an array of ModelGroup and a ConfigData, then starts BackgroundTask2 for the view model in
 * the activity's lifecycle coroutine scope. That scope is cancelled when the lifecycle is
 * destroyed, and the task with it.
 */
package app.coroutines;

import activities.inputCar.RegisterInputCar.RegisterInputCarActivity;

import app.activity.ScreenContentLambda;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.lifecycle.LifecycleKt;

import coroutines.CoroutineLauncher;

import app.model2.ModelGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.tasks.BackgroundTask2;
import app.tasks.ConfigData;

import app.theme.AdaptiveThemeLocals;

public final class ContentLambda implements Function2 {
	public final RegisterInputViewModel viewModel;
	public final RegisterInputCarActivity activity;
	public final int kind;

	public ContentLambda(RegisterInputCarActivity activity, RegisterInputViewModel viewModel, int index) {
		this.kind = index;
		this.activity = activity;
		this.viewModel = viewModel;
	}

	@Override
	public final Object invoke(Object p1, Object p2) {
		RegisterInputCarActivity receiver = this.activity;
		switch (this.kind) {
			case 0: {
				int changed = (Integer)p2;
				ComposerImpl composer = (ComposerImpl)p1;
				if (composer.O(changed & 1, (changed & 3) != 2)) {
					Object holder = composer.L();
					// A new ActivityHolder is built and handed to the composer only when the value
					// read back equals Composer.Companion.getEmpty(). Otherwise the earlier holder
					// is reused, so ScreenContentLambda gets the same instance on every pass.
					if (holder == Composer.Companion.getEmpty()) {
						holder = new ActivityHolder(receiver);
						composer.h0(holder);
					}
					AdaptiveThemeLocals.ProvideAdaptiveTheme(receiver.darkTheme, ComposableLambdaKt.b(-245427000, new ScreenContentLambda(17, (ActivityHolder)holder, this.viewModel), composer), composer, 48);
				} else {
					composer.R();
				}
				return Unit.INSTANCE;
			}
			// Every kind other than 0 lands here, and the casts require p1 to be a ModelGroup
			// array and p2 a ConfigData.
			default: {
				ModelGroup[] groups = (ModelGroup[])p1;
				ConfigData config = (ConfigData)p2;
				CoroutineLauncher.launch(LifecycleKt.getCoroutineScope(receiver.getLifecycle()), null, null, new BackgroundTask2(this.viewModel, groups, config, null, 16), 3);
				return Unit.INSTANCE;
			}
		}
	}
}
