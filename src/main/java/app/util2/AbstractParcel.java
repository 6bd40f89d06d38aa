/*
 * Empty abstract base that only marks its subclasses as Android Parcelable types.
 */
package app.util2;

import android.os.Parcelable;

public abstract class AbstractParcel implements Parcelable {
}
