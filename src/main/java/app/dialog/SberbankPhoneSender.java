package app.dialog;

import activities.sber.SberbankPhoneActivity;

import androidx.lifecycle.LifecycleKt;

import app.model2.PhoneListBase;
import app.tasks.BackgroundTask2;
import app.tasks.ConfigData;
import app.ui.PendingRequest;

import coroutines.CoroutineLauncher;

import kotlin.Pair;

/**
 * Sends the phone the Sberbank payouts go to (ApiClient.submit, bank "sbol"); an empty phone
 * clears it (isDelete). The answer goes, with isDelete, to the view model's update results.
 */
public final class SberbankPhoneSender extends PendingRequest {
    public final SberbankPhoneActivity activity;
    public final boolean isDelete;

    public SberbankPhoneSender(SberbankPhoneActivity activity, boolean isDelete) {
        super(activity, PhoneListBase.class, true);
        this.activity = activity;
        this.isDelete = isDelete;
    }

    @Override
    public final void onResult(Object obj, ConfigData configData) {
        CoroutineLauncher.launch(LifecycleKt.getCoroutineScope(activity.getLifecycle()), null, null,
                new BackgroundTask2(activity.getViewModel().events, new Pair(obj, isDelete), configData, null, 22), 3);
    }
}
