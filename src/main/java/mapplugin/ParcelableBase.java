/*
 * Abstract base that adds nothing to Parcelable; subclasses supply every parcel method.
 */
package mapplugin;

import android.os.Parcelable;

public abstract class ParcelableBase implements Parcelable {

}
