/*
 * Coroutine continuation for LoginActivity2.performLogin. Its fields hold the spinner, phone
 * record, options, views and saved activity used by that login. Resuming records the result, sets
 * the top bit of label, and calls performLogin again with null arguments and this continuation.
 */
package app.ui;

import activities.LoginActivity2;

import android.view.View;

import core.SpinnerObserver;
import app.model2.Option;
import model.Record;
import util.XSpinner;

public final class LoginContinuation2 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public XSpinner spinner;
    public Object result;
    public LoginActivity2 savedActivity;
    public Record phoneItem;
    public int label;
    public View descriptionView;
    public SpinnerObserver spinnerObserver;
    public Option[] phoneOptions;
    public final LoginActivity2 activity;

    public LoginContinuation2(LoginActivity2 activity, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        Integer lastRequestId = LoginActivity2.lastRequestId;
        return activity.performLogin(null, null, null, null, null, this);
    }
}
