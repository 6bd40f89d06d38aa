package app.ui5;

import android.os.Parcel;
import android.os.Parcelable;

import app.res.ids.StringRes;
import app.tasks.ParcelCreator;

/**
 * The texts of a lesson's ride card, as string resources: its title, the two addresses (number,
 * name, comment) and the distance. Given only a title, the card shows the example ride.
 */
public final class ConditionRule implements Parcelable {
   public static final Parcelable.Creator<ConditionRule> CREATOR = new ParcelCreator(22);
   public final int titleRes;
   public final int firstNumerationRes;
   public final int firstAddressNameRes;
   public final int firstAddressCommentRes;
   public final int secondNumerationRes;
   public final int secondAddressNameRes;
   public final int secondAddressCommentRes;
   public final int distanceRes;
   public final int distanceSuffixRes;

   public ConditionRule(int titleRes, int firstNumerationRes, int firstAddressNameRes, int firstAddressCommentRes, int secondNumerationRes, int secondAddressNameRes, int secondAddressCommentRes, int distanceRes, int distanceSuffixRes) {
      this.titleRes = titleRes;
      this.firstNumerationRes = firstNumerationRes;
      this.firstAddressNameRes = firstAddressNameRes;
      this.firstAddressCommentRes = firstAddressCommentRes;
      this.secondNumerationRes = secondNumerationRes;
      this.secondAddressNameRes = secondAddressNameRes;
      this.secondAddressCommentRes = secondAddressCommentRes;
      this.distanceRes = distanceRes;
      this.distanceSuffixRes = distanceSuffixRes;
   }

   public ConditionRule(int titleRes) {
      this(titleRes, StringRes.FirstNumerationExample, StringRes.FirstAddressNameExample, StringRes.FirstAddressCommentExample, StringRes.SecondNumerationExample, StringRes.SecondAddressNameExample, StringRes.SecondAddressCommentExample, StringRes.DistanceExample, StringRes.nbsp_kilometers_suffix);
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      parcel.writeInt(this.titleRes);
      parcel.writeInt(this.firstNumerationRes);
      parcel.writeInt(this.firstAddressNameRes);
      parcel.writeInt(this.firstAddressCommentRes);
      parcel.writeInt(this.secondNumerationRes);
      parcel.writeInt(this.secondAddressNameRes);
      parcel.writeInt(this.secondAddressCommentRes);
      parcel.writeInt(this.distanceRes);
      parcel.writeInt(this.distanceSuffixRes);
   }
}
