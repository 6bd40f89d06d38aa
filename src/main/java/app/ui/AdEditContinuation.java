package app.ui;

import activities.AdEditActivity;

import coroutine.Continuation2;

/**
 * Coroutine continuation for {@link AdEditActivity#resolveAdCacheDir}.
 */
public final class AdEditContinuation extends Continuation2 {
    public final AdEditActivity activity;
    public Object result;
    public int label;

    public AdEditContinuation(AdEditActivity activity, Continuation2 continuation) {
        super(continuation);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label marks a resumed call, so resolveAdCacheDir continues from
        // the saved state instead of starting again.
        label |= Integer.MIN_VALUE;
        return activity.resolveAdCacheDir(this);
    }
}
