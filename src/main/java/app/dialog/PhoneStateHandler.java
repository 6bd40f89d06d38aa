/*
 * Sends the bank phone-list request through PendingRequest and pushes each Contact result into the
 * view model's sendFlow. The Contact.class given to the superclass matches the cast in onResult.
 */
package app.dialog;

import activities.sber.SberbankPhoneActivity;

import androidx.lifecycle.LifecycleKt;

import kotlinx.coroutines.flow.MutableSharedFlow;
import app.model2.Contact;
import app.tasks.BackgroundTask2;
import app.tasks.ConfigData;
import app.ui.PendingRequest;

import coroutines.CoroutineLauncher;

public final class PhoneStateHandler extends PendingRequest {

    public final SberbankPhoneActivity activity;

    public PhoneStateHandler(SberbankPhoneActivity sberbankPhoneActivity) {
        super(sberbankPhoneActivity, Contact.class, true);
        this.activity = sberbankPhoneActivity;
    }

    /** Asks for the driver's phones that payouts of the bank ("sbol") may go to, with their formats. */
    public final void start(String bank) {
        // For example, start("sbol") sends request 1 "my_phones" with the string "bank=sbol".
        send(1, "my_phones", "bank=" + bank);
    }

    @Override
    public final void onResult(Object obj, ConfigData configData) {
        Contact contact = (Contact) obj;
        SberbankPhoneActivity sberbankPhoneActivity = this.activity;
        MutableSharedFlow contacts = sberbankPhoneActivity.getViewModel().sendFlow;
        // BackgroundTask2 runs in the activity lifecycle's coroutine scope, so it is cancelled
        // when that lifecycle is destroyed, independently of the view model scope.
        CoroutineLauncher.launch(LifecycleKt.getCoroutineScope(sberbankPhoneActivity.getLifecycle()),
                null, null, new BackgroundTask2(contacts, contact, configData, null, 22), 3);
    }
}
