/*
 * Runnable that resets the retry state of the DriverService held in the owner's listenerRef, if it
 * is still there; kind 0 and every other kind do exactly the same.
 */
package app.tasks;

import service.DriverService;

public final class ServiceRunnable implements Runnable {
    public final int kind;
    public final LocationMessage owner;

    public ServiceRunnable(LocationMessage owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                app.assetcache.Tag listener = (app.assetcache.Tag) this.owner.listenerRef.get();
                // A null listener means there is nothing to reset, and the run ends without
                // effect.
                if (listener != null) ((DriverService) listener).resetRetryState();
                return;
            default:
                app.assetcache.Tag listener2 = (app.assetcache.Tag) this.owner.listenerRef.get();
                if (listener2 != null) ((DriverService) listener2).resetRetryState();
        }
    }
}
