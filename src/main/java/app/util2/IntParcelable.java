/*
 * Parcelable wrapper for one int, written with a single writeInt; the second constructor's extra
 * argument is dropped.
 */
package app.util2;

import android.os.Parcel;
import android.os.Parcelable;

import org.jetbrains.annotations.NotNull;

public final class IntParcelable extends AbstractParcel {
  public final int value;

  public IntParcelable(int value) {
    this.value = value;
  }

  public IntParcelable(int value, int i) {
    this.value = value;
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(this.value);
  }
  /**
   * Reading back from a Parcel is left to ParcelCreator, built with argument 3.
   */
  @NotNull
  public static final Parcelable.Creator<IntParcelable> CREATOR = new ParcelCreator(3);
}
