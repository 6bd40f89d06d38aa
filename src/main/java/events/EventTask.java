/*
 * Packs a target, a payload and a long into a Runnable whose run casts the target and payload to
 * the types its kind needs and passes them on. Kinds 0 to 2 reach camera and video listeners.
 * Kinds 3 and 4 go to MapboxHttpClient with an HTTP error or an exception, and kind 5 goes to
 * Crashlytics with a string. Kinds 6, 7 and every other kind go to e0_2 with a mini-app event, a
 * string or an ad event.
 */
package events;

import android.hardware.camera2.CameraCaptureSession;

import androidx.camera.camera2.adapter.CameraUseCaseAdapter;
import androidx.camera.camera2.pipe.Request;
import androidx.camera.camera2.pipe.RequestMetadata;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.mapbox.common.HttpRequestError;
import com.mapbox.common.http_backend.RequestObserver;
import com.mapbox.common.module.MapboxHttpClient;
import com.my.tracker.ads.AdEvent;
import com.my.tracker.miniapps.MiniAppEvent;
import com.my.tracker.obfuscated.e0_2;

import java.io.Serializable;

// Delivers one of several deferred callbacks; the kind selects which one.
public final class EventTask implements Runnable {
    public final Object target;
    public final Object payload;
    public final long number;
    public final int kind;

    /**
     * The two constructors differ only in parameter order, so both argument orders fill the same
     * fields.
     */
    public EventTask(Object target, long number, Serializable payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.number = number;
        this.payload = payload;
    }

    public EventTask(Object target, Object payload, long number, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.number = number;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        long number = this.number;
        Object payload = this.payload;
        Object target = this.target;
        // A target or payload of the wrong type for its kind fails with ClassCastException only
        // when run is called, not at construction.
        switch (kind) {
            case 0:
                ((CameraUseCaseAdapter.CaptureCallbackContainer) target).a.onCaptureSequenceCompleted((CameraCaptureSession) payload, -1, number);
                break;
            case 1:
                ((Request.Listener) target).o((RequestMetadata) payload, number);
                break;
            case 2:
                VideoRendererEventListener videoRendererEventListener = ((VideoRendererEventListener.EventDispatcher) target).b;
                String utilString = Util.a;
                videoRendererEventListener.z(number, payload);
                break;
            case 3:
                MapboxHttpClient.e((RequestObserver) target, number, (HttpRequestError) payload);
                break;
            case 4:
                MapboxHttpClient.c((RequestObserver) target, number, (Exception) payload);
                break;
            case 5:
                CrashlyticsCore.d((CrashlyticsCore) target, number, (String) payload);
                break;
            case 6:
                e0_2.I((e0_2) target, (MiniAppEvent) payload, number);
                break;
            case 7:
                e0_2.n((e0_2) target, (String) payload, number);
                break;
            // Any kind above 7, or a negative one, falls here and is treated as an ad event.
            default:
                e0_2.J((e0_2) target, (AdEvent) payload, number);
                break;
        }
    }
}
