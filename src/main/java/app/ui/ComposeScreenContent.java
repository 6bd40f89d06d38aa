package app.ui;

import activities.AddPhoneActivity;
import activities.RegisterActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * A two-argument lambda on a screen, chosen by kind. Kind 0: the add-phone screen's password request
 * named a way to send the password; the phone (first argument) gets it that way (second argument).
 * Kind 1: the same for the registration screen (RegisterDialogTask).
 */
public final class ComposeScreenContent implements Function2 {
    public final Object activity;
    public final int kind;

    public ComposeScreenContent(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object phone, Object method) {
        switch (this.kind) {
            case 0:
                ((AddPhoneActivity) this.activity).requestPassword((String) phone, (String) method);
                return Unit.INSTANCE;
            case 1:
                ((RegisterActivity) this.activity).requestPassword((String) phone, (String) phone, (String) method);
                return Unit.INSTANCE;
            default:
                throw new IllegalArgumentException("kind " + this.kind);
        }
    }
}
