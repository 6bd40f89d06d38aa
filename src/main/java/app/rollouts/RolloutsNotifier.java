/*
 * A runnable that delivers a rollouts state to one subscriber when it runs, so the delivery can be
 * handed to an executor. The kind given at construction picks which of two static
 * RolloutsStateSubscriptionsHandler methods receives the subscriber and state.
 */
package app.rollouts;

import com.google.firebase.remoteconfig.internal.rollouts.RolloutsStateSubscriptionsHandler;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsState;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber;

public final class RolloutsNotifier implements Runnable {
    public final int kind;
    public final RolloutsStateSubscriber subscriber;
    public final RolloutsState state;

    public RolloutsNotifier(RolloutsStateSubscriber subscriber, RolloutsState state,
            int kind) {
        this.kind = kind;
        this.subscriber = subscriber;
        this.state = state;
    }

    public final void run() {
        // Kind 0 selects method c; any other value selects method b.
        switch (this.kind) {
            case 0:
                RolloutsStateSubscriptionsHandler.c(this.subscriber, this.state);
                break;
            default:
                RolloutsStateSubscriptionsHandler.b(this.subscriber, this.state);
                break;
        }
    }
}
