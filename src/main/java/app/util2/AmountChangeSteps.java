package app.util2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * How an offered price may change: the amounts and their steps, and the ranges of the price wheel
 * (range above the order's price, range2 below it). ParcelCreator kind 0 reads it in the order
 * writeToParcel writes it.
 */
public final class AmountChangeSteps implements Parcelable {
    public static final Parcelable.Creator<AmountChangeSteps> CREATOR = new ParcelCreator(0);

    @SerializedName("amounts")
    public final long[] amounts;
    @SerializedName("steps")
    public final long[] steps;
    @SerializedName("range")
    public final AmountRange range;
    @SerializedName("range2")
    public final AmountRange range2;

    public AmountChangeSteps(long[] amounts, long[] steps, AmountRange range, AmountRange range2) {
        this.amounts = amounts;
        this.steps = steps;
        this.range = range;
        this.range2 = range2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLongArray(amounts);
        dest.writeLongArray(steps);
        dest.writeInt(range == null ? 0 : 1);
        if (range != null) {
            range.writeToParcel(dest, flags);
        }
        dest.writeInt(range2 == null ? 0 : 1);
        if (range2 != null) {
            range2.writeToParcel(dest, flags);
        }
    }
}
