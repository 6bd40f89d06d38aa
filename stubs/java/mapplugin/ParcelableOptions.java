// Stand-in for the Mapbox location plugin's default puck settings: only what the app's parcel creator builds.
package mapplugin;

public final class ParcelableOptions {
    public final String value;

    public ParcelableOptions(String value) {
        this.value = value;
    }
}
