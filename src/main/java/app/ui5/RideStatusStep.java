package app.ui5;

import android.os.Parcel;
import android.os.Parcelable;

import app.tasks.ParcelCreator;

/**
 * A lesson slide on a ride in progress: its status, the ride card, the button text (amount), the
 * waiting label (digits, 0 for none) and the timer text (label).
 */
public final class RideStatusStep extends ParcelableBase {
   public static final Parcelable.Creator<RideStatusStep> CREATOR = new ParcelCreator(26);
   public final LessonStatus status;
   public final ConditionRule conditionRule;
   public final int amount;
   public final int digits;
   public final String label;

   public RideStatusStep(LessonStatus status, ConditionRule conditionRule, int amount, int digits, String label) {
      this.status = status;
      this.conditionRule = conditionRule;
      this.amount = amount;
      this.digits = digits;
      this.label = label;
   }

   /**
    * flags is not stored, so the result equals the five-argument constructor's.
    */
   public RideStatusStep(LessonStatus status, ConditionRule conditionRule, int amount, int digits, String label, int flags) {
      this(status, conditionRule, amount, digits, label);
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      parcel.writeString(this.status.name());
      this.conditionRule.writeToParcel(parcel, flags);
      parcel.writeInt(this.amount);
      parcel.writeInt(this.digits);
      parcel.writeString(this.label);
   }
}
