/*
 * Hands a finished image back to a CameraCaptureBase on the coroutine scope it is launched in.
 * create copies the captured values into a fresh instance bound to a new continuation, invoke
 * builds that instance and runs it at once, and invokeSuspend does the single step without ever
 * suspending.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ApplyImageCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Checked for destroyed before any UI work, so a torn-down screen receives nothing from this
     * coroutine.
     */
    public final CameraCaptureBase capture;
    public final UploadRequest request;
    public final Bitmap bitmap;
    public final BitmapDrawable drawable;
    public final byte[] data;
    public final String caption;
    public final float ratio;

    public ApplyImageCoroutine(CameraCaptureBase cameraCaptureBase, UploadRequest uploadRequest, Bitmap bitmap, BitmapDrawable bitmapDrawable, byte[] data, String caption, float ratio, Continuation continuation) {
        super(2, continuation);
        this.capture = cameraCaptureBase;
        this.request = uploadRequest;
        this.bitmap = bitmap;
        this.drawable = bitmapDrawable;
        this.data = data;
        this.caption = caption;
        this.ratio = ratio;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        String str = this.caption;
        float f = this.ratio;
        return new ApplyImageCoroutine(this.capture, this.request, this.bitmap, this.drawable, this.data, str, f, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ApplyImageCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resumed value holds a failure; otherwise the value is ignored, because
        // this body has no suspension point.
        ResultKt.throwOnFailure(obj);
        CameraCaptureBase cameraCaptureBase = this.capture;
        if (!cameraCaptureBase.destroyed) {
            // The flag is cleared and the progress dismissed before refreshControls, so
            // refreshControls already sees isProcessing as false.
            cameraCaptureBase.isProcessing = false;
            cameraCaptureBase.dismissProgress();
            cameraCaptureBase.refreshControls();
            UploadRequest uploadRequest = this.request;
            // Name, info, scaleY, retries and label come from the request; bitmap, drawable,
            // bytes, caption and ratio come from the values captured at launch.
            cameraCaptureBase.onImageReady(uploadRequest.name, this.bitmap, this.drawable, this.data, this.caption, uploadRequest.info, this.ratio, uploadRequest.scaleY, uploadRequest.retries, uploadRequest.label);
        }
        return Unit.INSTANCE;
    }
}
