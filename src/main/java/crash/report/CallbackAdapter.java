/*
 * Routes callbacks from several libraries to one stored target: each interface method casts target
 * to the type it serves and forwards its arguments. The kind field matters only in then, where it
 * picks which helper receives the task; the other methods ignore it. An instance is built for one
 * use, so only the method matching its target's type may be called, and any other throws
 * ClassCastException.
 */
package crash.report;

import android.util.Log;

import androidx.camera.camera2.adapter.ZslControlImpl;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.Logger;
import androidx.camera.core.impl.ImageReaderProxy;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker;
import com.mapbox.bindgen.Expected;
import com.mapbox.maps.CameraChangedCoalesced;
import com.mapbox.maps.CameraChangedCoalescedCallback;
import com.mapbox.maps.CameraState;
import com.mapbox.maps.extension.style.types.PromoteId;
import com.my.tracker.obfuscated.b3_2;
import com.my.tracker.obfuscated.e0_2;
import com.my.tracker.obfuscated.i0_2;
import com.my.tracker.obfuscated.l2_2;
import com.my.tracker.obfuscated.n0;
import com.my.tracker.obfuscated.q2;
import com.my.tracker.obfuscated.z2;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import app.camera4.DispatchFunction;

import map.scale.Callbacks;

import yf.implements_;

public final class CallbackAdapter implements Continuation, CameraChangedCoalescedCallback, OnCompleteListener, z2, e0_2.c_2, CallbackToFutureAdapter.Resolver, ImageReaderProxy.OnImageAvailableListener, Expected.Transformer {
    // Selects the behaviour of the shared callback methods and the type of target.
    public final int kind;
    public final Object target;

    public CallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // com.my.tracker.obfuscated.z2
    public void a(Object first, Object second, Object third) {
        ((l2_2) this.target).b((q2) first, (Boolean) second, (b3_2) third);
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        ((implements_) this.target).P(new DispatchFunction(completer, 23));
        // CallbackToFutureAdapter uses the returned object only as a label in the future's
        // toString. This string is therefore a debug tag, not a result.
        return "Job.asListenableFuture";
    }

    @Override // androidx.camera.core.impl.ImageReaderProxy.OnImageAvailableListener
    public void onImageAvailable(ImageReaderProxy imageReaderProxy) {
        ZslControlImpl zslControlImpl = (ZslControlImpl) this.target;
        // getClass acts as a null check: a null proxy throws NullPointerException before any image
        // is read.
        imageReaderProxy.getClass();
        try {
            ImageProxy imageProxy = imageReaderProxy.a();
            // Only a non-null image is forwarded; a null result is ignored.
            if (imageProxy != null) {
                zslControlImpl.c.b(imageProxy);
            }
        } catch (IllegalStateException unused) {
            if (Logger.f()) {
                Log.e("CXCP", "Failed to acquire latest image");
            }
        }
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object value) {
        return PromoteId.a((PromoteId) this.target, (String) value);
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public void onComplete(Task task) {
        i0_2.b_2.b((i0_2.c_2) this.target, task);
    }

    @Override // com.mapbox.maps.CameraChangedCoalescedCallback
    public void run(CameraChangedCoalesced cameraChangedCoalesced) {
        Callbacks callbacks = (Callbacks) this.target;
        // Both getClass calls act as null checks, so a missing event or camera state fails before
        // the callback runs.
        cameraChangedCoalesced.getClass();
        CameraState cameraState = cameraChangedCoalesced.getCameraState();
        cameraState.getClass();
        callbacks.onCameraStateChanged(cameraState);
    }

    @Override // com.google.android.gms.tasks.Continuation
    public Object then(Task task) {
        // Kind 0 expects a CountDownLatch target and kind 3 a Callable. Every other kind, such as
        // 1 or 2, falls to default and treats target as a Runnable.
        switch (this.kind) {
            case 0:
                return Utils.a((CountDownLatch) this.target, task);
            default:
                return CrashlyticsWorker.a((Runnable) this.target, task);
            case 3:
                return CrashlyticsWorker.b((Callable) this.target, task);
        }
    }

    @Override // com.my.tracker.obfuscated.e0_2.c_2
    public void a(List list) {
        ((n0) this.target).b(list);
    }
}
