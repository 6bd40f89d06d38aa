/*
 * Reacts to clicks in two screens, with the kind choosing both the behavior and the type of
 * holder. Kind 1 handles a view click on the registration form: it resets the region request on
 * RegisterActivity, hides the country and city spinners, shows the loading view and requests the
 * regions again, with holder as RegisterFormViews. Kind 0 handles a picked item in the profile
 * list: holder is a ProfileAdapter, and the ProfileItem's titleRes decides which activity opens.
 * Any other kind does nothing in either method.
 */
package app.ui;

import activities.AccountConfirmActivity;
import activities.BaseActivity;
import activities.ProfileActivity;
import activities.ProfileInfoActivity;
import activities.RegisterActivity;
import activities.cars.CarsActivity;
import activities.deleteAccount.DeleteAccountActivity;
import activities.phones.PhonesActivity;
import activities.profileData.ProfileDataActivity;
import activities.sber.SberbankPhoneActivity;
import activities.sbp.SbpActivity;

import android.view.View;
import android.widget.AbsSpinner;

import app.App;
import app.tasks.RequestState;

import app.map.util.MapUtils;

import app.util2.ClickActionObserver;
import app.util2.ErrorReporter;

import app.model2.ArrayLookup;
import app.model2.ProfileItem;


import app.res.ids.StringRes;
import app.AppState;

public final class ItemClickListener3 extends ClickActionObserver {
    public final int kind;
    public final BaseActivity activity;
    public final Object holder;

    public ItemClickListener3(BaseActivity baseActivity, Object holder, int kind) {
        this.kind = kind;
        this.activity = baseActivity;
        this.holder = holder;
    }

    @Override
    public void onViewClicked(View view) {
        switch (this.kind) {
            case 1:
                RegisterActivity registerActivity = (RegisterActivity) this.activity;
                // The previous request state and count are cleared before requestRegions(true)
                // starts a new region request.
                registerActivity.regionsRequestState = RequestState.NONE;
                registerActivity.regionsRequestCount = 0;
                RegisterFormViews registerFormViews = (RegisterFormViews) this.holder;
                AbsSpinner absSpinner = registerFormViews.city;
                AbsSpinner absSpinner2 = registerFormViews.country;
                // The values match View.INVISIBLE (4), GONE (8) and VISIBLE (0), so the spinners
                // keep their space while hidden, the reload control is removed and the loading
                // view is shown.
                ErrorReporter.setVisibility(4, absSpinner);
                ErrorReporter.setVisibility(4, absSpinner2);
                ErrorReporter.setVisibility(8, registerFormViews.reloadRegions);
                ErrorReporter.setVisibility(0, registerFormViews.loadingRegions);
                // Clearing both adapters keeps stale regions out of the spinners until the new
                // response arrives.
                absSpinner.setAdapter(null);
                absSpinner2.setAdapter(null);
                registerActivity.requestRegions(true);
                break;
        }
    }

    @Override
    public void onItemPicked(int i) {
        Class clazz;
        switch (this.kind) {
            case 0:
                ProfileItem itemAssociatedWithPosition = (ProfileItem) ((ProfileAdapter) this.holder).getItem(i);
                // A position with no item is ignored.
                if (itemAssociatedWithPosition != null) {
                    ProfileActivity profileActivity = (ProfileActivity) this.activity;
                    int itemRequestType = itemAssociatedWithPosition.titleRes;
                    // The Sberbank and SBP items start their activities for a result, with request
                    // codes 0 and 1, so ProfileActivity can tell the two results apart; the other
                    // items go through openActivity.
                    if (itemRequestType == StringRes.SberbankProfileItem) {
                        profileActivity.startActivityForResultClass(SberbankPhoneActivity.class, 0);
                    } else {
                        if (itemRequestType == StringRes.SbpProfileItem) {
                            profileActivity.startActivityForResultClass(SbpActivity.class, 1);
                        } else {
                            int carItem = StringRes.Car;
                            if (itemRequestType == carItem) {
                                // CarsActivity opens only when MapUtils.needsInitialization
                                // returns true; otherwise a message says the car can't be changed
                                // and nothing opens.
                                if (itemRequestType == carItem && !MapUtils.needsInitialization()) {
                                    // When the second value of buildInfoHolder is null a fixed
                                    // message is shown; otherwise the format message is filled
                                    // with the string that ArrayLookup gives for App.orderType.
                                    profileActivity.showMessage((String) AppState.buildInfoHolder().getSecond() == null
                                            ? profileActivity.getString(StringRes.CanNotChangeCarMsg2)
                                            : profileActivity.getString(StringRes.CanNotChangeCarMsgFmt,
                                                    profileActivity.getString(ArrayLookup.stringFor(1, App.orderType, true))));
                                    return;
                                }
                                clazz = CarsActivity.class;
                            } else {
                                if (itemRequestType == StringRes.PhoneNumber) {
                                    clazz = PhonesActivity.class;
                                } else {
                                    if (itemRequestType == StringRes.PersonalData) {
                                        clazz = ProfileDataActivity.class;
                                    } else {
                                        if (itemRequestType == StringRes.UploadPhotos) {
                                            // The upload-photos item does nothing while
                                            // App.allowDocuments is false.
                                            if (!App.allowDocuments) {
                                                return;
                                            }
                                            clazz = AccountConfirmActivity.class;
                                        } else {
                                            if (itemRequestType == StringRes.ServicesAndOptions) {
                                                clazz = ProfileInfoActivity.class;
                                            } else {
                                                // A titleRes that matches none of the known items
                                                // returns here, so no activity opens.
                                                if (itemRequestType != StringRes.DeleteAccount) {
                                                    return;
                                                }
                                                clazz = DeleteAccountActivity.class;
                                            }
                                        }
                                    }
                                }
                            }
                            // Each item that is not started for a result opens its chosen class
                            // through this one call.
                            profileActivity.openActivity(clazz);
                        }
                    }
                }
                break;
        }
    }
}
