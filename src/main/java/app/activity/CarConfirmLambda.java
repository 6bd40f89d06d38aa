/*
 * Builds and queues a confirmation dialog for a car row action when it is invoked as a
 * zero-argument callback. The kind chosen at construction picks the action: 0 asks to delete the
 * car, and any other value asks to make it the active car. Both paths pass the same gate: bit 0 of
 * the car's flags must be clear, its id must be non-empty, and the activity's view model must
 * report idle; otherwise nothing is shown. The positive button carries a CarActionClickListener
 * with the car id and a matching 0 or 1 action code, so the action runs only after the user
 * confirms.
 */
package app.activity;

import activities.cars.CarsActivity;

import android.content.res.Resources;

import app.model2.CarInfo;
import app.model2.IdItem;
import app.sound.DialogParams;
import app.sound.DialogParamsPool;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.res.ids.StringRes;

public final class CarConfirmLambda implements Function0 {
    /**
     * Selects the branch in invoke: 0 for delete, anything else for set-active.
     */
    public final int kind;
    public final ActivityHolder holder;
    public final CarInfo car;

    public CarConfirmLambda(ActivityHolder holder, CarInfo car, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.car = car;
    }

    @Override
    public final Object invoke() {
        // Each call returns Unit.INSTANCE whether or not a dialog was queued.
        switch (this.kind) {
            case 0:
                {
                    CarsActivity activity = holder.activity;
                    activity.getViewModel().isIdle();
                    CarInfo carInfo = car;
                    // bit 1 of the flags marks the active car
                    int activeFlag = carInfo.flags & 1;
                    String carId = null;
                    IdItem identified;
                    // A car with bit 0 set drops out here, so it never gets either dialog: flags 1
                    // leaves identified null, then id null, then carId null.
                    if (activeFlag == 0) {
                        identified = carInfo;
                    } else {
                        identified = null;
                    }
                    String id;
                    if (identified != null) {
                        id = identified.id;
                    } else {
                        id = null;
                    }
                    // An empty id is treated like a missing one, and the idle check runs last, so
                    // it is asked only when the id is usable.
                    if (id != null && id.length() != 0 && activity.getViewModel().isIdle()) {
                        carId = id;
                    }
                    if (carId != null) {
                        Resources resources = activity.getResources();
                        String carName = carInfo.getName();
                        // Uses the formatted question with the car name when the name is
                        // non-empty, and the generic question otherwise.
                        DialogParams params = DialogParamsPool.obtain(carName != null && carName.length() != 0
                                ? resources.getString(StringRes.ConfirmDeleteCarQstFmt, carName)
                                : resources.getString(StringRes.ConfirmDeleteCarQst));
                        params.positiveText = resources.getString(StringRes.Delete);
                        params.neutralText = resources.getString(StringRes.Cancel);
                        // Action code 0 tells the listener which operation the confirm button
                        // performs; the id is captured now and is not re-read on click.
                        params.positiveListener = new CarActionClickListener(activity, carId, 0);
                        params.titleRes = -2;
                        activity.enqueueDialog(params);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Same gate as the delete branch, without the extra leading idle query.
                    CarsActivity activity = holder.activity;
                    CarInfo carInfo = car;
                    int activeFlag = carInfo.flags & 1;
                    String carId = null;
                    IdItem identified;
                    if (activeFlag == 0) {
                        identified = carInfo;
                    } else {
                        identified = null;
                    }
                    String id;
                    if (identified != null) {
                        id = identified.id;
                    } else {
                        id = null;
                    }
                    if (id != null && id.length() != 0 && activity.getViewModel().isIdle()) {
                        carId = id;
                    }
                    if (carId != null) {
                        Resources resources = activity.getResources();
                        String carName = carInfo.getName();
                        DialogParams params = DialogParamsPool.obtain(carName != null && carName.length() != 0
                                ? resources.getString(StringRes.ConfirmSetActiveCarQstFmt, carName)
                                : resources.getString(StringRes.ConfirmSetActiveCarQst));
                        params.positiveText = resources.getString(StringRes.Yes);
                        params.neutralText = resources.getString(StringRes.No);
                        // Action code 1 pairs with this set-active dialog, whose buttons read Yes
                        // and No rather than Delete and Cancel.
                        params.positiveListener = new CarActionClickListener(activity, carId, 1);
                        params.titleRes = -2;
                        activity.enqueueDialog(params);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
