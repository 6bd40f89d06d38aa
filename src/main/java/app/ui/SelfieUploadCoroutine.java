/*
 * A suspend lambda that delivers a captured selfie's preview drawable, path, caption, image info,
 * timestamp, scales, orientation and label to SelfieActivity.showCapturedImage. create rebuilds
 * the lambda with the same captured values for a new continuation, and invoke builds an instance
 * and runs it with Unit. invokeSuspend rethrows a failed resume value and then calls the activity.
 * The body contains no suspending call, so it runs to the end in one step and returns Unit.
 */
package app.ui;

import activities.SelfieActivity;

import android.graphics.drawable.BitmapDrawable;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.sound.CountryFlag;

public final class SelfieUploadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SelfieActivity selfieActivity;
    public final String filePath;
    public final BitmapDrawable previewDrawable;
    public final String caption;
    public final CountryFlag imageInfo;
    public final long timestamp;
    public final float scaleX;
    public final float scaleY;
    public final int orientation;
    public final String label;

    /**
     * All values are captured here, and create passes the same values on, so every instance
     * derived from this one shows the same image.
     */
    public SelfieUploadCoroutine(SelfieActivity activity, String filePath, BitmapDrawable previewDrawable, String caption, CountryFlag imageInfo, long timestamp, float scaleX, float scaleY, int orientation, String label, Continuation continuation) {
        super(2, continuation);
        this.selfieActivity = activity;
        this.filePath = filePath;
        this.previewDrawable = previewDrawable;
        this.caption = caption;
        this.imageInfo = imageInfo;
        this.timestamp = timestamp;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.orientation = orientation;
        this.label = label;
    }

    @Override
    public Continuation create(Object obj, Continuation continuation) {
        return new SelfieUploadCoroutine(selfieActivity, filePath, previewDrawable, caption, imageInfo, timestamp, scaleX, scaleY, orientation, label, continuation);
    }


    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object obj, Object obj2) {
        return ((SelfieUploadCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        SelfieActivity activity = selfieActivity;
        // The argument order differs from the field order: the scales, orientation, timestamp,
        // drawable and image info come first and the strings come last. Keep it aligned with the
        // showCapturedImage signature.
        activity.showCapturedImage(this.scaleX, this.scaleY, this.orientation, this.timestamp, this.previewDrawable, this.imageInfo, this.filePath, this.caption, this.label);
        return Unit.INSTANCE;
    }
}
