/*
 * Parcelable creator that rebuilds Tags through its Parcel constructor and makes Tags arrays of
 * the requested size.
 */
package app.ui;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelCreator
    implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new Tags(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Tags[size];
    }
}
