/*
 * Rebuilds a City from a parcel in a fixed read order. First come three strings, latitude and
 * longitude, and a FlagResult. Then come a timestamp, a selected int, identifier and label
 * strings, a ParcelableState and a pinned byte. Source, position, region and extra come last. Each
 * of the two nested Parcelables is read inside a try. A throwable is reported to ErrorReporter and
 * that value becomes null, so the City is still built. The read order must mirror the writer's,
 * and the constructor receives the values in a different order.
 */
package app.download2;

import kotlin.Result;

import android.os.Parcel;
import android.os.Parcelable;
import app.compat2.BundleCompat;
import kotlin.Result.Failure;
import app.sound.FeatureFlags;
import app.util2.ErrorReporter;

public final class PublicCreator implements Parcelable.Creator<City> {

    @Override
    public final City createFromParcel(Parcel parcel) {
        String title = parcel.readString();
        String subtitle = parcel.readString();
        String description = parcel.readString();
        double latitude = parcel.readDouble();
        double longitude = parcel.readDouble();
        ClassLoader classLoader = FlagResult.class.getClassLoader();
        Object read;
        try {
            Result.Companion companion = Result.Companion;
            // FeatureFlags.enabled selects the BundleCompat reader. Otherwise readParcelable is
            // used, and a value of any other type becomes null.
            if (FeatureFlags.enabled) {
                read = (Parcelable) BundleCompat.readFlagResultParcelable(parcel, classLoader);
            } else {
                Parcelable parcelable = parcel.readParcelable(classLoader);
                read = (FlagResult) (!(parcelable instanceof FlagResult) ? null : parcelable);
            }
        } catch (Throwable e) {
            Result.Companion companion = Result.Companion;
            read = new Failure(e);
        }
        Throwable error = read instanceof Failure ? ((Failure) read).exception : null;
        if (error != null) {
            ErrorReporter.trackException(error);
        }
        FlagResult flagResult = (FlagResult) (Parcelable) (read instanceof Failure ? null : read);
        long timestamp = parcel.readLong();
        int selectedValue = parcel.readInt();
        // Any nonzero int counts as selected: 0 gives false, while 1 or -1 give true.
        boolean selected = false;
        if (selectedValue != 0) {
            selected = true;
        }
        String identifier = parcel.readString();
        boolean defaultFlag = false;
        String label = parcel.readString();
        // The same failure handling as the FlagResult read, but with ParcelableState's class
        // loader and BundleCompat.readParcelableCompat.
        ClassLoader stateClassLoader = ParcelableState.class.getClassLoader();
        Object stateRead;
        try {
            if (FeatureFlags.enabled) {
                stateRead = (Parcelable) BundleCompat.readParcelableCompat(parcel, stateClassLoader);
            } else {
                Parcelable parcelable = parcel.readParcelable(stateClassLoader);
                stateRead = (ParcelableState) (!(parcelable instanceof ParcelableState) ? null : parcelable);
            }
        } catch (Throwable e) {
            Result.Companion companion = Result.Companion;
            stateRead = new Failure(e);
        }
        Throwable stateError = stateRead instanceof Failure ? ((Failure) stateRead).exception : null;
        if (stateError != null) {
            ErrorReporter.trackException(stateError);
        }
        ParcelableState state = (ParcelableState) (Parcelable) (stateRead instanceof Failure ? null : stateRead);
        // A nonzero byte sets pinned. defaultFlag is false, so 0 gives false.
        boolean pinned = parcel.readByte() != 0 ? true : defaultFlag;
        String source = parcel.readString();
        int position = parcel.readInt();
        String region = parcel.readString();
        String extra = parcel.readString();
        // position and region are read near the end but passed right after flagResult, while
        // timestamp moves behind them. Keep this mapping when either side changes.
        return new City(title, subtitle, description, latitude, longitude, flagResult, position, region, timestamp,
                selected, identifier, label, state, pinned, source, extra);
    }

    @Override
    public final City[] newArray(int size) {
        return new City[size];
    }
}
