/*
 * Static helpers, each reading one Parcelable of a fixed model class from a Parcel with the
 * caller's class loader, through the overload that also takes the expected class. One extra helper
 * registers a back-invocation callback. Each reader returns Object, so callers must cast the
 * result to the class they asked for.
 */
package util2;

import android.os.Parcel;
import android.window.OnBackInvokedDispatcher;

import android.window.OnBackInvokedCallback;

import app.util2.AmountChangeSteps;

import app.model2.AreaInfo;
import app.model2.ColoredAmount;
import app.model2.Currency;
import app.model2.FixNotice;
import app.model2.FlaggedItem;
import app.model2.KeyValue;

public abstract class ParcelReaders {

    /**
     * Passing AreaInfo.class makes the read check the stored type, and a null written to the
     * parcel is read back as null.
     */
    public static Object readAreaInfo(Parcel parcel, ClassLoader classLoader) {
        return parcel.readParcelable(classLoader, AreaInfo.class);
    }

    /** Registers the back callback with overlay priority. */
    public static void registerBackCallback(OnBackInvokedDispatcher dispatcher, OnBackInvokedCallback callback) {
        // PRIORITY_OVERLAY puts this callback ahead of callbacks registered at default priority,
        // so it gets back events first.
        dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_OVERLAY, callback);
    }

    /**
     * Same pattern as readAreaInfo, with Currency as the expected class.
     */
    public static Object readCurrency(Parcel parcel, ClassLoader classLoader) {
        return parcel.readParcelable(classLoader, Currency.class);
    }

    public static Object readAmountChangeSteps(Parcel parcel, ClassLoader classLoader) {
        return parcel.readParcelable(classLoader, AmountChangeSteps.class);
    }

    public static Object readFlaggedItem(Parcel parcel, ClassLoader classLoader) {
        return parcel.readParcelable(classLoader, FlaggedItem.class);
    }

    public static Object readKeyValue(Parcel parcel, ClassLoader classLoader) {
        return parcel.readParcelable(classLoader, KeyValue.class);
    }

    public static Object readColoredAmount(Parcel parcel, ClassLoader classLoader) {
        return parcel.readParcelable(classLoader, ColoredAmount.class);
    }

    /**
     * As with the other readers, the parcel's position advances past the object, so calls must
     * follow the write order.
     */
    public static Object readFixNotice(Parcel parcel, ClassLoader classLoader) {
        return parcel.readParcelable(classLoader, FixNotice.class);
    }
}
