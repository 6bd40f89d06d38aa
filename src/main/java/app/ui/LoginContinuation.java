/*
 * Coroutine continuation for LoginActivity2.applyCountrySelection. It holds that suspended call's
 * saved locals, its state label and the last result, and re-enters the function when resumed.
 */
package app.ui;

import activities.LoginActivity2;


import util.XSpinner;

public final class LoginContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final LoginActivity2 activity;

    public XSpinner spinner;
    public int index;
    public ViewModel2 helper;
    /**
     * Records the suspension point the resumed function continues from.
     */
    public int label;
    public Object result;

    public LoginContinuation(final LoginActivity2 activity, final kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks this continuation as a resumption, so the function reuses it
        // instead of creating a new one.
        label |= Integer.MIN_VALUE;
        return LoginActivity2.applyCountrySelection(activity, null, 0, null, this);
    }
}
