package app.ui5;

import android.os.Parcel;
import android.os.Parcelable;

import app.tasks.ParcelCreator;

/**
 * A lesson slide showing an offered ride.
 */
public final class OfferStep extends ParcelableBase {
   public static final Parcelable.Creator<OfferStep> CREATOR = new ParcelCreator(27);
   public final OfferInfo info;

   public OfferStep(OfferInfo info) {
      this.info = info;
   }

   /**
    * flags is not stored, so the result equals the one-argument constructor's.
    */
   public OfferStep(OfferInfo info, int flags) {
      this(info);
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      this.info.writeToParcel(parcel, flags);
   }
}
