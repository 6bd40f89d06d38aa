/*
 * One Parcelable.Creator serves five types chosen by kind: 0 AmountChangeSteps, 1 AmountRange, 2
 * Callback2, 3 IntParcelable and any other value LookupSuccess, with newArray using the same
 * mapping. Values must be read in exactly the order they were written, and Java evaluates
 * constructor arguments left to right, so argument order is read order.
 */
package app.util2;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseLongArray;

public final class ParcelCreator implements Parcelable.Creator {

    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.kind) {
            case 0:
                // Each optional AmountRange is preceded by an int: 0 means null, any other value
                // means a range follows.
                return new AmountChangeSteps(parcel.createLongArray(), parcel.createLongArray(), (AmountRange) (parcel.readInt() == 0 ? null : AmountRange.CREATOR.createFromParcel(parcel)), (AmountRange) (parcel.readInt() != 0 ? AmountRange.CREATOR.createFromParcel(parcel) : null));
            case 1:
                // Each SparseLongArray is a count followed by that many int key and long value
                // pairs, so count 2 reads int, long, int, long; two longs follow the third array.
                int firstCount = parcel.readInt();
                SparseLongArray firstArray = new SparseLongArray(firstCount);
                for (int i = 0; i < firstCount; i++) {
                    firstArray.put(parcel.readInt(), parcel.readLong());
                }
                int secondCount = parcel.readInt();
                SparseLongArray secondArray = new SparseLongArray(secondCount);
                for (int i = 0; i < secondCount; i++) {
                    secondArray.put(parcel.readInt(), parcel.readLong());
                }
                int thirdCount = parcel.readInt();
                SparseLongArray thirdArray = new SparseLongArray(thirdCount);
                for (int i = 0; i < thirdCount; i++) {
                    thirdArray.put(parcel.readInt(), parcel.readLong());
                }
                return new AmountRange(firstArray, secondArray, thirdArray, parcel.readLong(), parcel.readLong());
            case 2:
                // Twelve values are read in argument order; the ninth is an int turned into a
                // boolean by being nonzero, and the last is a Parcelable loaded with Callback2's
                // class loader.
                return new Callback2(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readLong(), parcel.readString(), parcel.readInt(), parcel.readString(), parcel.readInt() != 0, parcel.readInt(), parcel.readInt(), (AbstractParcel) parcel.readParcelable(Callback2.class.getClassLoader()));
            case 3:
                return new IntParcelable(parcel.readInt(), 0);
            default:
                // The int is read and dropped so the parcel moves past it; every call returns the
                // one shared INSTANCE.
                parcel.readInt();
                return LookupSuccess.INSTANCE;
        }
    }

    @Override
    public final Object[] newArray(int i) {
        switch (this.kind) {
            case 0:
                return new AmountChangeSteps[i];
            case 1:
                return new AmountRange[i];
            case 2:
                return new Callback2[i];
            case 3:
                return new IntParcelable[i];
            default:
                return new LookupSuccess[i];
        }
    }
}
