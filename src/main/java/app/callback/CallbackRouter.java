package app.callback;

import com.google.android.gms.cloudmessaging.CloudMessage;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.mapbox.maps.MapIdle;
import com.mapbox.maps.MapIdleCallback;

import kotlin.jvm.functions.Function1;

import app.tasks.RemoteConfigManager;
import app.ui.MapController2;

/**
 * One class for several callback interfaces (the bundled libraries' ones are kept beside it, left out
 * of the build). Where a method serves several callers, kind picks the branch, and delegate is cast
 * to what that branch expects, so a mismatched kind and delegate throws ClassCastException when the
 * callback fires.
 */
public final class CallbackRouter implements OnCompleteListener, MapIdleCallback, OnSuccessListener {
    public final int kind;
    public final Object delegate;

    public CallbackRouter(Object delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override // com.mapbox.maps.MapIdleCallback
    public void run(MapIdle mapIdle) {
        MapController2 compassViewPosition = (MapController2) this.delegate;
        compassViewPosition.pendingPadding = 0;
        compassViewPosition.lastUpdateTime = Long.MAX_VALUE;
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public void onSuccess(Object obj) {
        // Kinds 10 and 11 call app handlers; every other kind passes a CloudMessage to
        // FirebaseMessaging.
        switch (this.kind) {
            case 10:
                ((Function1) this.delegate).invoke(obj);
                return;
            case 11:
                ((Function1) this.delegate).invoke(obj);
                return;
            default:
                FirebaseMessaging.f((FirebaseMessaging) this.delegate, (CloudMessage) obj);
                return;
        }
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public void onComplete(Task task) {
        ((RemoteConfigManager) this.delegate).onTaskComplete(task);
    }
}
