/*
 * Parcelable pair of an int index and a nested ParcelableBase, written index first and then the
 * nested object. Android rebuilds instances through CREATOR, a ParcelCreator constructed with 24.
 */
package app.ui5;

import android.os.Parcel;
import android.os.Parcelable;

import app.tasks.ParcelCreator;

import org.jetbrains.annotations.NotNull;

public final class ParcelableSettings implements Parcelable {
    @NotNull
    public static final Parcelable.Creator<ParcelableSettings> CREATOR = new ParcelCreator(24);

    public final int index;
    public final ParcelableBase settings;

    public ParcelableSettings(int index, ParcelableBase settings) {
        this.index = index;
        this.settings = settings;
    }

    @Override
    public final int describeContents() {
        // 0 declares that the flattened contents hold no file descriptors.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(index);
        // The write order, the int and then the parcelable, is the order any reader must follow.
        dest.writeParcelable(settings, flags);
    }
}
