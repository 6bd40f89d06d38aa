/*
 * Flow collector for a ReferenceActivity whose handling is fixed by mode at construction. Mode 0
 * treats each emitted value as a RuleQuery: an ErrorRule shows the Error toast, and an IdRule or
 * TimestampedRule asks the activity's driver service to schedule a sync for the rule's id. Any
 * other mode treats values as a ReferenceUiState and calls updateBackHandling with true whenever
 * the screen is not LESSONS.
 */
package app.ui5;

import activities.references.ReferenceActivity;

import app.App;
import kotlinx.coroutines.flow.FlowCollector;
import app.errors.Unreachable;
import app.util2.ToastUtils;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import app.assetcache.Tag;

import service.DriverService;

import app.res.ids.StringRes;

public final class ReferenceEventCollector implements FlowCollector {
    public final ReferenceActivity activity;
    /**
     * 0 selects the RuleQuery handling; every other value selects the UI state handling.
     */
    public final int mode;

    public ReferenceEventCollector(ReferenceActivity referenceActivity, int mode) {
        this.mode = mode;
        this.activity = referenceActivity;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        int mode = this.mode;
        ReferenceActivity referenceActivity = this.activity;
        switch(mode) {
            case 0:
                switch((RuleQuery) value){
                    case ErrorRule error -> {
                        ToastUtils.showToastRes(referenceActivity, StringRes.Error, false);
                        return Unit.INSTANCE;
                    }
                    // An IdRule carries no time, so App.currentTimestamp is used; when
                    // driverService is null the event is dropped and emit still returns Unit.
                    case IdRule idRule -> {
                        int noRequest = ReferenceActivity.NO_REQUEST;
                        Tag service = referenceActivity.driverService;
                        if (service != null) {
                            ((DriverService) service).scheduleSync(App.currentTimestamp, idRule.id);
                            return Unit.INSTANCE;
                        }

                        return Unit.INSTANCE;
                    }
                    // A TimestampedRule passes its own timestamp, under the same null-service
                    // rule.
                    case TimestampedRule timestampedRule -> {
                        int noRequest = ReferenceActivity.NO_REQUEST;
                        Tag service = referenceActivity.driverService;
                        if (service != null) {
                            ((DriverService) service).scheduleSync(timestampedRule.timestamp, timestampedRule.id);
                            return Unit.INSTANCE;
                        }

                        return Unit.INSTANCE;
                    }
                    // A null value or any other RuleQuery type goes to Unreachable.fail.
                    case null, default -> {
                        Unreachable.fail();
                        return null;
                    }
                }
            // Mode 0 never reaches here, because every case above returns.
            default:
                referenceActivity.updateBackHandling(((ReferenceUiState) value).screen != ReferenceMode.LESSONS);
        }

        return Unit.INSTANCE;
    }
}
