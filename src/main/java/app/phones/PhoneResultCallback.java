package app.phones;

import activities.phones.PhonesActivity;

import app.App;
import app.AppState;

import app.model2.NamedRecord;
import app.model2.PhoneNumber;

import app.tasks.ConfigData;
import app.tasks.PrefsBundleSync;
import app.tasks.TelemetryCollector;

import app.ui.PendingRequest;

import app.util2.ErrorReporter;

import kotlinx.coroutines.flow.MutableStateFlow;

import java.util.ArrayList;

/**
 * Handles the NamedRecord reply to delete and select requests.
 */
public final class PhoneResultCallback extends PendingRequest {
    public final PhonesActivity activity;

    public PhoneResultCallback(PhonesActivity phonesActivity) {
        super(phonesActivity, NamedRecord.class, true);
        this.activity = phonesActivity;
    }

    @Override
    public final void onResult(Object obj, ConfigData configData) {
        NamedRecord namedRecord = (NamedRecord) obj;
        PhonesActivity phonesActivity = this.activity;
        // -1 is RESULT_OK. It is set on every reply, even when configData reports no change.
        phonesActivity.setResult(-1);
        // Only replies with notifyOnChange and a non-null record update the name and phones. Every
        // other reply saves configData and clears busy.
        if (configData.notifyOnChange && namedRecord != null) {
            String str = namedRecord.getMyName();
            if (str != null) {
                // A non-null name becomes the selected id and is also stored under my_name.
                App.meLabel = str;
                PrefsBundleSync.prefsHolder.putString2(phonesActivity, "my_name", str);
            }
            PhoneNumber[] phoneItemArr = namedRecord.getPhones();
            if (phoneItemArr != null) {
                ArrayList arrayList = new ArrayList();
                for (PhoneNumber phoneItem : phoneItemArr) {
                    if (phoneItem != null) {
                        String str2 = phoneItem.number;
                        if (str2 != null) {
                            // Null and empty numbers are dropped from the list.
                            if (str2.length() == 0) {
                                str2 = null;
                            }
                            if (str2 != null) {
                                // For phones with flag bit 1, the number is parsed as a long.
                                // Unparsable text is reported and treated as 0, which is skipped
                                // below.
                                if ((phoneItem.flags & 1) != 0) {
                                    long j;
                                    try {
                                        j = java.lang.Long.parseLong(str2);
                                    } catch (Throwable th) {
                                        ErrorReporter.report(th);
                                        j = 0L;
                                    }
                                    // A zero or unchanged value is not stored. App.loginPhone
                                    // changes only when a stored user id exists, but the phone
                                    // preference is written either way.
                                    if (j != 0L && j != App.loginPhone) {
                                        String str3 = AppState.cachedKey;
                                        String str4 = App.storedUserId;
                                        if (str4 != null && str4.length() != 0) {
                                            App.loginPhone = j;
                                        }
                                        PrefsBundleSync.prefsHolder.putLong2(j, phonesActivity, "phone");
                                    }
                                }
                                // Every item with a non-empty number is kept, flagged or not.
                                arrayList.add(phoneItem);
                            }
                        }
                    }
                }
                PhoneViewModel phonesViewModel = phonesActivity.getPhonesViewModel();
                MutableStateFlow stateFlow = phonesViewModel.uiState;
                Object value;
                // Retries until the new list with busy NONE is accepted, then saves it.
                while (!stateFlow.compareAndSet(value = stateFlow.getValue(),
                        PhonesUiState.copy((PhonesUiState) value, kotlinx.collections.immutable.ExtensionsKt.toPersistentList(arrayList), false, null, PhoneOperation.NONE, 0, 22))) {}
                phonesViewModel.savedState.set("PHONE_UI_STATE_TAG", phonesViewModel.uiStateFlow.getValue());
                return;
            }
            // A record without a phone array triggers loadPhones instead of updating the list
            // here.
            phonesActivity.getPhonesViewModel().loadPhones();
            return;
        }
        // Other replies keep the current list and set busy back to NONE.
        TelemetryCollector.saveConfig(this.context, configData);
        PhoneViewModel phonesViewModel = phonesActivity.getPhonesViewModel();
        MutableStateFlow stateFlow = phonesViewModel.uiState;
        Object value;
        while (!stateFlow.compareAndSet(value = stateFlow.getValue(), PhonesUiState.copy((PhonesUiState) value, null, false, null, PhoneOperation.NONE, 0, 23))) {}
        phonesViewModel.savedState.set("PHONE_UI_STATE_TAG", phonesViewModel.uiStateFlow.getValue());
    }
}
