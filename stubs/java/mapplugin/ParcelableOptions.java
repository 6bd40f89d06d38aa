// Stand-in for the Mapbox location plugin's default puck settings: only what the app's parcel creator builds.
package mapplugin;

public final class ParcelableOptions {
    /** Reads the one string the options are written as (the plugins' parcel creator reads it the same way). */
    public static final android.os.Parcelable.Creator<ParcelableOptions> CREATOR = new android.os.Parcelable.Creator<ParcelableOptions>() {
        @Override
        public ParcelableOptions createFromParcel(android.os.Parcel in) {
            return new ParcelableOptions(in.readString());
        }

        @Override
        public ParcelableOptions[] newArray(int size) {
            return new ParcelableOptions[size];
        }
    };

    public final String value;

    public ParcelableOptions(String value) {
        this.value = value;
    }
}
