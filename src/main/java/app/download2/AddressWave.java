/*
 * Parcelable state that carries one int, wave. Two instances are equal exactly when their waves
 * match, and the parcel form is that single int.
 */
package app.download2;

import android.os.Parcel;
import android.os.Parcelable;
import app.ui5.ParcelableFactory;

import org.jetbrains.annotations.NotNull;

public final class AddressWave extends ParcelableState {

    public int wave;
    @NotNull
    public static final Parcelable.Creator<AddressWave> CREATOR = new ParcelableFactory(4);

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object other) {
        // Identity is checked first. Otherwise only another AddressWave with the same wave is
        // equal, and anything else, including null, is not.
        if (this != other) {
            if (other instanceof AddressWave) {
                AddressWave that = (AddressWave) other;
                if (this.wave == that.wave) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Hashes only wave, in line with equals, so two instances with wave 3 give the same hash.
        return Integer.hashCode(this.wave);
    }

    @Override
    public final String toString() {
        return "ADDRESSES_HISTORY(wave=" + this.wave + ")";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Only wave is written, so a reader must take back exactly one int; flags play no part.
        parcel.writeInt(this.wave);
    }
}
