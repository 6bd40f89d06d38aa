package app.ui;

import activities.AdEditActivity;


/**
 * Coroutine continuation for {@link AdEditActivity#getAdEditDir}.
 */
public final class AdEditContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final AdEditActivity activity;
    public Object result;
    public int label;

    public AdEditContinuation(AdEditActivity activity, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label marks a resumed call, so getAdEditDir continues from
        // the saved state instead of starting again.
        label |= Integer.MIN_VALUE;
        return activity.getAdEditDir(this);
    }
}
