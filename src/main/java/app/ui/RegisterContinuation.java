/*
 * Kotlin coroutine continuation for RegisterActivity.submitForm, holding the values that method
 * keeps across suspension. On resume it stores the result, sets the sign bit of continuationFlags,
 * and calls submitForm again with null arguments and this continuation.
 */
package app.ui;

import activities.RegisterActivity;

import connection.Argument;
import app.connection.Disposable;


public final class RegisterContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl{

    public Disposable pendingRequest;
    public Argument[] argumentsArray;

    public Object resultValue;
    public RegisterFormViews stateMachine;
    public int continuationFlags;

    public final RegisterActivity activity;

    public RegisterContinuation(RegisterActivity activity, kotlin.coroutines.jvm.internal.ContinuationImpl continuation){
        super(continuation);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object result){
        this.resultValue = result;
        this.continuationFlags |= Integer.MIN_VALUE;
        return this.activity.submitForm(null, null, this);
    }
}
