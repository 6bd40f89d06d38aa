/*
 * An immutable parcelable pair of a ContactAction state and an int textButton, with value equality
 * over both fields. It goes into a Parcel as the state's name followed by the int. CREATOR is a
 * ParcelCreator built with 25.
 */
package app.ui5;

import android.os.Parcel;
import android.os.Parcelable;

import app.tasks.ParcelCreator;

import org.jetbrains.annotations.NotNull;

public final class MapButtonState extends ParcelableBase {
   @NotNull
   public static final Parcelable.Creator<MapButtonState> CREATOR = new ParcelCreator(25);
   public final ContactAction state;
   public final int textButton;

   public MapButtonState(ContactAction state, int textButton) {
      this.state = state;
      this.textButton = textButton;
   }

   @Override
   public final int describeContents() {
      return 0;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof MapButtonState)) {
         return false;
      } else {
         MapButtonState that = (MapButtonState)other;
         // The states are compared with != rather than equals, so equality here is by identity.
         if (this.state != that.state) {
            return false;
         } else {
            return this.textButton == that.textButton;
         }
      }
   }

   @Override
   public final int hashCode() {
      // Uses the usual 31-multiplier combine. For example, a state hash of 10 and textButton 3
      // give 10 * 31 + 3 = 313.
      return Integer.hashCode(this.textButton) + this.state.hashCode() * 31;
   }

   @Override
   public final String toString() {
      return "ButtonOnMap(state=" + this.state + ", textButton=" + this.textButton + ")";
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      // name() throws NullPointerException if state is null. A reader must take the string first
      // and then the int.
      parcel.writeString(this.state.name());
      parcel.writeInt(this.textButton);
   }

   /**
    * The third argument is accepted but not stored, so the result equals one made with the
    * two-argument constructor.
    */
   public MapButtonState(ContactAction state, int textButton, int flags) {
      this.state = state;
      this.textButton = textButton;
   }
}
