/*
 * Receives the outcome of a push token task and hands it to the live PushService. Every callback
 * works under PushTokenState.lock and resolves the service from PushTokenState.serviceRef. A
 * callback does nothing once that reference is null or its referent is gone. requestId lets each
 * callback tell a result for the latest request from one for a superseded request.
 */
package app.util2;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.lang.ref.Reference;
import java.util.ArrayList;

import push.PushService;
import pushstate.PushTokenState;

public final class PushResultListener implements OnSuccessListener,
        OnCanceledListener,
        OnFailureListener {
    /**
     * Starts at 0, since neither constructor assigns it. It is compared with
     * PushTokenState.currentRequestId, so the caller assigns it for the request this listener
     * serves.
     */
    public int requestId;

    public PushResultListener() {
    }

    public PushResultListener(int i) {
    }

    @Override
    public void onSuccess(Object tokenObject) {
        String token = (String) tokenObject;
        int currentId = this.requestId;

        ArrayList lockObj = PushTokenState.lock;
        synchronized (lockObj) {
            // A stale id is dropped only while another request is pending. With no pending
            // request, a stale result still delivers its token. Delivery clears tokenRequested
            // before calling updateToken(1, token).
            boolean starRst = currentId != PushTokenState.currentRequestId;
            if (starRst && null != PushTokenState.pendingRequest) {
            } else {
                PushService service = null;
                Reference ref = PushTokenState.serviceRef;
                if (ref != null) {
                    service = (PushService) ref.get();
                }

                if (service != null) {
                    service.tokenRequested = false;
                    service.updateToken(1, token);
                }
            }
        }
    }

    @Override
    public void onCanceled() {
        int currentId = this.requestId;

        ArrayList lockObj = PushTokenState.lock;
        synchronized (lockObj) {
            // Only the current request clears tokenRequested on cancel, and nothing else is
            // recorded.
            if (currentId == PushTokenState.currentRequestId &&
                    null != PushTokenState.serviceRef) {

                PushService service = null;
                Reference ref = PushTokenState.serviceRef;
                if (ref != null) {
                    service = (PushService) ref.get();
                }

                if (service != null) {
                    service.tokenRequested = false;
                }
            }
        }
    }

    @Override
    public void onFailure(Exception exception) {
        int currentId = this.requestId;

        ArrayList lockObj = PushTokenState.lock;
        // The exception is reported for every failure, stale or current, and before the lock is
        // taken.
        ErrorReporter.report(exception);

        synchronized (lockObj) {
            Reference ref = PushTokenState.serviceRef;
            PushService service = null;

            service = (ref != null) ? (PushService) ref.get() : null;

            if (service != null) {

                // Only the current request records the failure: it clears tokenRequested and
                // stores the exception's toString() as errorReason.
                boolean isCurrent = currentId == PushTokenState.currentRequestId;

                PushService target = isCurrent ? service : null;
                if (target != null) {
                    target.tokenRequested = false;
                    String msg = exception.toString();

                    target.errorReason = msg;
                }
            }
        }
    }
}
