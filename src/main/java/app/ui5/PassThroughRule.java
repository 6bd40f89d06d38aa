package app.ui5;

import android.os.Parcel;
import android.os.Parcelable;

import app.res.ids.StringRes;
import app.tasks.ParcelCreator;

/**
 * The texts of a lesson's offer card: the title format (filled with the ride name) and the label
 * under it.
 */
public final class PassThroughRule implements Parcelable {
   public static final Parcelable.Creator<PassThroughRule> CREATOR = new ParcelCreator(19);
   public final int titleFormat;
   public final int label;

   public PassThroughRule(int titleFormat, int label) {
      this.titleFormat = titleFormat;
      this.label = label;
   }

   public PassThroughRule() {
      this(StringRes.TakeForAmountFmt, StringRes.MyOffer);
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      parcel.writeInt(this.titleFormat);
      parcel.writeInt(this.label);
   }
}
