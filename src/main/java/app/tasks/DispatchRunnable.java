package app.tasks;

import activities.OverlayActivity2;
import activities.ShiftsActivity;
import service.OfferResponseHandler;

/**
 * A deferred step of a screen or request, chosen by kind: 1 sends the driver service's session
 * start (OfferResponseHandler), 14 lets the overlay screen close once its queue is empty, 19 retries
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
