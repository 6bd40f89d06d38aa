/*
 * Passes a fetched phone list to the phones view model. onResult launches a BackgroundTask2 in the
 * activity's lifecycle coroutine scope, carrying the view model's commandFlow, the PhoneNumber
 * array and its ConfigData.
 */
package app.phones;

import activities.phones.PhonesActivity;

import androidx.lifecycle.LifecycleKt;

import app.model2.PhoneNumber;

import app.tasks.BackgroundTask2;
import app.tasks.ConfigData;

import app.ui.PendingRequest;
import coroutines.CoroutineLauncher;


/**
 * Receives the phone list as PhoneNumber[] for the phones screen.
 */
public final class PhoneListCallback extends PendingRequest {
    public final PhonesActivity activity;

    public PhoneListCallback(PhonesActivity phonesActivity) {
        super(phonesActivity, PhoneNumber[].class, true);
        this.activity = phonesActivity;
    }

    @Override
    public final void onResult(Object obj, ConfigData configData) {
        // The cast relies on the reply matching the PhoneNumber[].class given to super.
        PhoneNumber[] phoneItemArr = (PhoneNumber[]) obj;
        PhonesActivity phonesActivity = this.activity;
        // A reply arriving after the activity is destroyed is dropped and nothing is launched.
        if (!phonesActivity.destroyed) {
            kotlinx.coroutines.flow.MutableSharedFlow commandFlow = phonesActivity.getPhonesViewModel().commandFlow;
            CoroutineLauncher.launch(LifecycleKt.getCoroutineScope(phonesActivity.getLifecycle()), null, null, new BackgroundTask2(commandFlow, phoneItemArr, configData, null, 19), 3);
        }
    }
}
