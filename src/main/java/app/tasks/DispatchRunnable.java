package app.tasks;

import activities.OverlayActivity2;
import activities.ShiftsActivity;
import app.push.Callbacks;
import app.push.UdpPushThread;
import service.OfferResponseHandler;

/**
 * A deferred step of a screen or request, chosen by kind: 1 sends the driver service's session
 * start (OfferResponseHandler), 4 restarts the push thread, 14 lets the overlay screen close once its queue is empty, 19 retries
 * the shifts list.

 */
public final class DispatchRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public DispatchRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                ((OfferResponseHandler) target).start();
                return;
            case 4: {
                // The push thread ended; while it is still the active session and nobody stopped
                // it, a new one takes its place with the same token and server.
                UdpPushThread old = (UdpPushThread) target;
                if (old == Callbacks.activeSession && !old.getStopped()) {
                    UdpPushThread next = new UdpPushThread(old.getListenerRef().get(), old.getToken(), old.getHost(), old.getPort(), old.getTimeoutSeconds());
                    Callbacks.activeSession = next;
                    next.start();
                }
                return;
            }
            case 14:
                ((OverlayActivity2) target).scheduleUpdate();
                return;
            case 19:
                ((ShiftsActivity) target).requestRefreshIfDue();
                return;
            default:
        }
    }
}
