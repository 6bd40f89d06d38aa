package app.ui5;

import android.os.Parcel;
import android.os.Parcelable;

import app.tasks.ParcelCreator;

/**
 * The texts of the offered-ride card of a lesson, as string resources, in parcel order.
 */
public final class OfferInfo implements Parcelable {
   public static final Parcelable.Creator<OfferInfo> CREATOR = new ParcelCreator(20);
   public final int badgeRes;
   public final int titleRes;
   public final int firstLabelRes;
   public final int firstAddressRes;
   public final int secondLabelRes;
   public final int secondAddressRes;
   public final int declineRes;
   public final int acceptRes;

   public OfferInfo(int badgeRes, int titleRes, int firstLabelRes, int firstAddressRes, int secondLabelRes, int secondAddressRes, int declineRes, int acceptRes) {
      this.badgeRes = badgeRes;
      this.titleRes = titleRes;
      this.firstLabelRes = firstLabelRes;
      this.firstAddressRes = firstAddressRes;
      this.secondLabelRes = secondLabelRes;
      this.secondAddressRes = secondAddressRes;
      this.declineRes = declineRes;
      this.acceptRes = acceptRes;
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      parcel.writeInt(this.badgeRes);
      parcel.writeInt(this.titleRes);
      parcel.writeInt(this.firstLabelRes);
      parcel.writeInt(this.firstAddressRes);
      parcel.writeInt(this.secondLabelRes);
      parcel.writeInt(this.secondAddressRes);
      parcel.writeInt(this.declineRes);
      parcel.writeInt(this.acceptRes);
   }
}
