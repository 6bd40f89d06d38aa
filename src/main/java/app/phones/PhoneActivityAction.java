/*
 * Runs two actions on the held activity: kind 0 starts AddPhoneActivity through
 * startActivityForResultClass with 1, and any other kind finishes the activity. invoke always
 * returns Unit.
 */
package app.phones;

import activities.AddPhoneActivity;
import activities.BaseActivity;

import app.res.ids.StringRes;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PhoneActivityAction implements Function0 {
    public final int kind;
    public final ActivityHolder holder;

    public PhoneActivityAction(ActivityHolder activityHolder, int kind) {
        this.kind = kind;
        this.holder = activityHolder;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        ActivityHolder activityHolder = this.holder;
        switch (i) {
            case 0:
                BaseActivity baseActivity = activityHolder.activity;
                // When startActivityForResultClass returns false, the ErrorTryAgain string is
                // shown and nothing else happens.
                if (!baseActivity.startActivityForResultClass(AddPhoneActivity.class, 1)) {
                    baseActivity.showStringResource(StringRes.ErrorTryAgain);
                    break;
                }
                break;
            default:
                // Any nonzero kind ends up here.
                activityHolder.activity.finish();
                break;
        }
        return Unit.INSTANCE;
    }
}
