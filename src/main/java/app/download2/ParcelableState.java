/*
 * Empty Parcelable base; AddressWave extends it, and PublicCreator reads one back.
 */
package app.download2;

import android.os.Parcelable;

public abstract class ParcelableState implements Parcelable {
}
