package app.ui5;

import android.os.Parcel;
import android.os.Parcelable;

import app.tasks.ParcelCreator;

/**
 * A lesson slide that asks for a gesture, with the texts of its offer card.
 */
public final class GestureStep extends ParcelableBase {
   public static final Parcelable.Creator<GestureStep> CREATOR = new ParcelCreator(29);
   public final GestureType state;
   public final PassThroughRule rule;

   public GestureStep(GestureType state, PassThroughRule rule) {
      this.state = state;
      this.rule = rule;
   }

   /**
    * flags is not stored, so the result equals the two-argument constructor's.
    */
   public GestureStep(GestureType state, PassThroughRule rule, int flags) {
      this(state, rule);
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      parcel.writeString(this.state.name());
      this.rule.writeToParcel(parcel, flags);
   }
}
