/*
 * An immutable parcelable that holds a SwipeHintType and three int text ids (title, menu and
 * reference), compared field by field. The one-argument constructor fills the three ids from
 * StringRes constants. A parcel carries the state's name, then the title, menu and reference ints.
 */
package app.ui5;

import android.os.Parcel;
import android.os.Parcelable;

import app.tasks.ParcelCreator;
import app.res.ids.StringRes;
import app.activity.CommonUtils;

import org.jetbrains.annotations.NotNull;

public final class MenuState extends ParcelableBase {
   @NotNull
   public static final Parcelable.Creator<MenuState> CREATOR = new ParcelCreator(28);
   public final SwipeHintType state;
   public final int textMenu;
   public final int textReference;
   public final int textTitle;

   public MenuState(SwipeHintType state) {
      // The order matters: Rides becomes textTitle, MyName becomes textMenu and Reference becomes
      // textReference. This follows the parameter order of the four-argument constructor, not the
      // order the fields are declared in.
      this(state, StringRes.Rides, StringRes.MyName, StringRes.Reference);
   }

   public MenuState(SwipeHintType state, int textTitle, int textMenu, int textReference) {
      this.state = state;
      this.textTitle = textTitle;
      this.textMenu = textMenu;
      this.textReference = textReference;
   }

   @Override
   public final int describeContents() {
      return 0;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof MenuState)) {
         return false;
      } else {
         MenuState that = (MenuState)other;
         // state is compared by identity, which suits an enum; the three ints follow in
         // constructor order.
         if (this.state != that.state) {
            return false;
         } else if (this.textTitle != that.textTitle) {
            return false;
         } else if (this.textMenu != that.textMenu) {
            return false;
         } else {
            return this.textReference == that.textReference;
         }
      }
   }

   @Override
   public final int hashCode() {
      // Folds state, then title, then menu through CommonUtils.hashCombineInt with 31, and adds
      // textReference last. Equal objects hash alike, because the same four fields decide equals.
      return Integer.hashCode(this.textReference) + CommonUtils.hashCombineInt(this.textMenu, CommonUtils.hashCombineInt(this.textTitle, this.state.hashCode() * 31, 31), 31);
   }

   @Override
   public final String toString() {
      return "Menu(state=" + this.state + ", textTitle=" + this.textTitle + ", textMenu=" + this.textMenu + ", textReference=" + this.textReference + ")";
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      // The write order is state, textTitle, textMenu, textReference, which differs from the field
      // declaration order; a reader has to follow it. The state is written as "SWIPE_RIGHT" or
      // "TOUCH_MENU".
      parcel.writeString(this.state.name());
      parcel.writeInt(this.textTitle);
      parcel.writeInt(this.textMenu);
      parcel.writeInt(this.textReference);
   }
}
