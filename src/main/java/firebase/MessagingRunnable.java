/*
 * Runnable that invokes one of two static FirebaseMessaging methods on the stored instance, chosen
 * by a kind fixed at construction.
 */
package firebase;

import com.google.firebase.messaging.FirebaseMessaging;

/** Runs one of two FirebaseMessaging tasks, selected by {@code kind}. */
public final class MessagingRunnable implements Runnable {

    public final int kind;
    public final FirebaseMessaging messaging;

    public MessagingRunnable(FirebaseMessaging instance, int kind){
     this.kind = kind;
     this.messaging = instance;
    }

    @Override
    public final void run() {
        // Only kind 0 calls b; every other kind calls e.
        switch (kind){
            case 0: FirebaseMessaging.b(messaging); return;
            default: FirebaseMessaging.e(messaging);
        }
    }
}
