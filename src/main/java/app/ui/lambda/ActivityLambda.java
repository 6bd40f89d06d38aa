package app.ui.lambda;

import activities.AddPhoneActivity;
import activities.RegisterActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A one-argument lambda on a screen, chosen by kind. Kind 1: the add-phone screen's password request
 * offered no way to send the password, so the password is asked for the phone (the argument) with none.
 * Kind 2: the same for the registration screen (RegisterDialogTask): the password is asked for by text.
 */
public final class ActivityLambda implements Function1 {
    public final Object activity;
    public final int kind;

    public ActivityLambda(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object phone) {
        switch (this.kind) {
            case 1:
                ((AddPhoneActivity) this.activity).requestPassword((String) phone, null);
                return Unit.INSTANCE;
            case 2:
                ((RegisterActivity) this.activity).requestPassword((String) phone, (String) phone);
                return Unit.INSTANCE;
            default:
                throw new IllegalArgumentException("kind " + this.kind);
        }
    }
}
