/*
 * Handles the reply to a phone delete or select request, and onResult always sets RESULT_OK on the
 * activity. When configData.notifyOnChange is set and a NamedRecord arrived, it stores the user's
 * name and keeps the record's usable phones. It records the number of any phone with the lowest
 * flag bit set as the login phone, then publishes the list with busy set to NONE; a record without
 * phones triggers loadPhones instead. Otherwise it saves configData and only sets busy back to
 * NONE.
 */
package app.phones;

import activities.phones.PhonesActivity;

import android.app.Activity;

import app.App;

import app.model2.NamedRecord;
import app.model2.PhoneNumber;

import app.tasks.ConfigData;
import app.tasks.PrefsBundleSync;
import app.tasks.TelemetryCollector;

import app.ui.PendingRequest;

import app.util2.ErrorReporter;

import kotlinx.coroutines.flow.MutableStateFlow;

import java.util.ArrayList;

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
        // Set on every reply, even when configData reports no change.
        phonesActivity.setResult(Activity.RESULT_OK);
        if (configData.notifyOnChange && namedRecord != null) {
            // A non-null name replaces App.meLabel and is stored under the my_name preference.
            String name = namedRecord.getMyName();
            if (name != null) {
                App.meLabel = name;
                PrefsBundleSync.prefsHolder.putString2(phonesActivity, "my_name", name);
            }
            PhoneNumber[] phones = namedRecord.getPhones();
            if (phones != null) {
                // Null entries, null numbers and empty numbers are dropped; for example, numbers
                // {null, "", "42"} leave only the last phone in the list.
                ArrayList arrayList = new ArrayList();
                for (PhoneNumber phoneItem : phones) {
                    if (phoneItem != null) {
                        String number = phoneItem.number;
                        if (number != null) {
                            if (number.length() == 0) {
                                number = null;
                            }
                            if (number != null) {
                                if ((phoneItem.flags & 1) != 0) {
                                    long phone;
                                    try {
                                        // A number that does not parse is reported and treated as
                                        // 0, which the check below then skips.
                                        phone = java.lang.Long.parseLong(number);
                                    } catch (Throwable th) {
                                        ErrorReporter.report(th);
                                        phone = 0L;
                                    }
                                    // A zero or unchanged value is not stored. App.loginPhone
                                    // changes only when a stored user id exists, but the phone
                                    // preference is written either way.
                                    if (phone != 0L && phone != App.loginPhone) {
                                        String userId = App.storedUserId;
                                        if (userId != null && userId.length() != 0) {
                                            App.loginPhone = phone;
                                        }
                                        PrefsBundleSync.prefsHolder.putLong2(phone, phonesActivity, "phone");
                                    }
                                }
                                // Flagged phones stay in the list whether or not their number
                                // parsed.
                                arrayList.add(phoneItem);
                            }
                        }
                    }
                }
                PhoneViewModel phonesViewModel = phonesActivity.getPhonesViewModel();
                MutableStateFlow stateFlow = phonesViewModel.uiState;
                Object value;
                // Retries until compareAndSet wins against the current value; the copy is built
                // with the kept phones as a persistent list and PhoneOperation.NONE.
                while (!stateFlow.compareAndSet(value = stateFlow.getValue(),
                        PhonesUiState.copy((PhonesUiState) value, kotlinx.collections.immutable.ExtensionsKt.toPersistentList(arrayList), false, null, PhoneOperation.NONE, 0, 22))) {}
                phonesViewModel.savedState.set("PHONE_UI_STATE_TAG", phonesViewModel.uiStateFlow.getValue());
                return;
            }
            // Without a phones array the list is fetched again; loadPhones does nothing unless
            // Clock.lastUpdate is positive.
            phonesActivity.getPhonesViewModel().loadPhones();
            return;
        }
        // context is inherited from PendingRequest; the config is saved only on this path.
        TelemetryCollector.saveConfig(this.context, configData);
        PhoneViewModel phonesViewModel = phonesActivity.getPhonesViewModel();
        MutableStateFlow stateFlow = phonesViewModel.uiState;
        Object value;
        // Building the copy with PhoneOperation.NONE makes isIdle true again, so the row dialogs
        // can open once more.
        while (!stateFlow.compareAndSet(value = stateFlow.getValue(), PhonesUiState.copy((PhonesUiState) value, null, false, null, PhoneOperation.NONE, 0, 23))) {}
        phonesViewModel.savedState.set("PHONE_UI_STATE_TAG", phonesViewModel.uiStateFlow.getValue());
    }
}
