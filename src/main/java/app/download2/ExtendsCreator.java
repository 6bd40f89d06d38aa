/*
 * Rebuilds a Place from a parcel by reading title, subtitle, description, latitude, longitude and
 * then an optional FlagResult. This order must match the order in which the fields were written.
 * Reading the FlagResult is wrapped so that any throwable is reported to ErrorReporter. The Place
 * is then still built, with a null flagResult.
 */
package app.download2;

import kotlin.Result;

import android.os.Parcel;
import android.os.Parcelable;
import app.compat2.BundleCompat;
import kotlin.Result.Failure;
import app.sound.FeatureFlags;
import app.util2.ErrorReporter;

public final class ExtendsCreator implements Parcelable.Creator<Place> {

    @Override
    public final Place createFromParcel(Parcel parcel) {
        String title = parcel.readString();
        String subtitle = parcel.readString();
        String description = parcel.readString();
        double latitude = parcel.readDouble();
        double longitude = parcel.readDouble();
        ClassLoader classLoader = FlagResult.class.getClassLoader();
        Object empty = null;
        Object read;
        try {
            Result.Companion companion = Result.Companion;
            // FeatureFlags.enabled selects the BundleCompat reader. Otherwise the plain
            // readParcelable is used, and a value of any other type becomes null.
            if (FeatureFlags.enabled) {
                read = (Parcelable) BundleCompat.readFlagResultParcelable(parcel, classLoader);
            } else {
                Parcelable parcelable = parcel.readParcelable(classLoader);
                read = (FlagResult) (!(parcelable instanceof FlagResult) ? null : parcelable);
            }
        } catch (Throwable e) {
            Result.Companion companion = Result.Companion;
            // The error is kept as a Result.Failure value so the check below can both report it
            // and discard it.
            read = new Failure(e);
        }
        Throwable error = read instanceof Failure ? ((Failure) read).exception : null;
        if (error != null) {
            ErrorReporter.trackException(error);
        }
        // A Failure becomes null here, so a bad flag value does not stop the Place from being
        // created.
        FlagResult flagResult = (FlagResult) (Parcelable) (!(read instanceof Failure) ? read : empty);
        return new Place(title, subtitle, description, latitude, longitude, flagResult);
    }

    @Override
    public final Place[] newArray(int size) {
        return new Place[size];
    }
}
