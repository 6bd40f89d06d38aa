/*
 * ResultCallback for the reference screen, acting on its ReferenceActivity. onError records a
 * lesson as a bit in App.lessons and saves the mask to preferences. onFinish performs the
 * activity's back action. onResult and onStart replace the view model's UI state through a
 * compareAndSet loop, save the new state under REFERENCE_UI_STATE_TAG, and then may ask the bound
 * DriverService to sync. onStop does nothing.
 */
package app.ui5;

import activities.references.ReferenceActivity;

import app.App;
import app.assetcache.Tag;

import app.tasks.PrefsBundleSync;

import app.model2.NoticeRule;

import service.DriverService;

import app.res.ids.StringRes;
import app.AppState;

public final class ReferenceCallbacks implements ResultCallback {
    public final ReferenceActivity activity;

    public ReferenceCallbacks(ReferenceActivity referenceActivity) {
        this.activity = referenceActivity;
    }

    @Override
    public final void onError(int flag) {
        // reading the field makes sure AppConfig is initialised
        String label = AppState.label;
        // each lesson is remembered as one bit of the lessons mask
        long mask = 1L << flag;
        // For example, flag 3 gives mask 8; with lessons 1 the bit is clear, so lessons becomes 9
        // and is saved under the key lessons. Java uses only the low six bits of a long shift
        // count, so flag 64 marks the same bit as flag 0.
        long lessonsMask = App.lessons;
        // When the bit is already set, nothing is written to memory or to preferences.
        if ((lessonsMask & mask) == 0L) {
            long updated = App.lessons = mask | lessonsMask;
            PrefsBundleSync.prefsHolder.putLong2(updated, this.activity, "lessons");
        }
    }

    @Override
    public final void onFinish() {
        this.activity.performBackAction();
    }

    @Override
    public final void onResult(NoticeRule item) {
        ReferenceActivity activity = this.activity;
        CheckoutViewModel viewModel = activity.getReferenceViewModel();

        kotlinx.coroutines.flow.MutableStateFlow stateHolder = viewModel.uiState;

        Object currentValue;
        // The loop rereads and retries until compareAndSet succeeds, so the copy is always built
        // from the latest state and no concurrent update is lost.
        do {
            currentValue = stateHolder.getValue();
        } while (!stateHolder.compareAndSet(currentValue, copyState((ReferenceUiState) currentValue,
                ((ReferenceUiState) currentValue).title,
                ReferenceMode.RULE,
                item.title,
                item.text,
                item.ruleId)));

        // The saved-state write comes after the loop and reads uiStateFlow, so it stores the value
        // present after the update.
        viewModel.savedState.set("REFERENCE_UI_STATE_TAG", viewModel.uiStateFlow.getValue());

        String text = item.text;
        // A rule with null or empty text asks the service to sync that rule by id at
        // App.currentTimestamp. If no service is bound, no request is made.
        if (text == null || text.length() == 0) {
            Tag service = activity.driverService;
            if (service != null) {
                ((DriverService) service).scheduleSync(App.currentTimestamp, item.ruleId);
            }
        }
    }

    @Override
    public final void onStart() {
        ReferenceActivity activity = this.activity;
        CheckoutViewModel viewModel = activity.getReferenceViewModel();

        kotlinx.coroutines.flow.MutableStateFlow uiState = viewModel.uiState;
        kotlinx.coroutines.flow.StateFlow stateFlow = viewModel.uiStateFlow;
        Object stateValue;
        do {
            stateValue = uiState.getValue();
        } while (!uiState.compareAndSet(stateValue, copyState((ReferenceUiState) stateValue, StringRes.Recommendations, ReferenceMode.RULES,
                ((ReferenceUiState) stateValue).ruleTitle, ((ReferenceUiState) stateValue).getRuleText(),
                ((ReferenceUiState) stateValue).getRuleId())));

        viewModel.savedState.set("REFERENCE_UI_STATE_TAG", stateFlow.getValue());

        ReferenceUiState referenceUiState = (ReferenceUiState) stateFlow.getValue();
        // A sync is requested only while no rules list has been loaded (its timestamp is 0), and
        // only when the service is bound.
        if (referenceUiState.getTimestamp() == 0L) {
            Tag service = activity.driverService;
            if (service != null) {
                ((DriverService) service).requestSync();
            }
        }
    }

    /** The state with the given title, mode and rule; the lesson, flag, rules and timestamp stay. */
    private static ReferenceUiState copyState(ReferenceUiState state, int title, ReferenceMode screen,
            String ruleTitle, String ruleText, long ruleId) {
        return state.copy(title, screen, state.lesson, state.getShowRecommendations(), state.getRules(), ruleTitle,
                ruleText, ruleId, state.getTimestamp());
    }

    @Override
    public final void onStop() {
    }
}
