package app.ui;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A snapshot of the registration screens' edit counters (SimpleActivity's companion fields): each
 * counter goes up whenever the driver edits its field. A request carries the snapshot taken when
 * it was built, so its answer overwrites only the fields the driver has not edited since; a
 * screen sends the fields whose counter has moved past the last applied snapshot.
 */
public final class Tags implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ParcelCreator();

    /** Surname, name, patronymic, country, date of birth, experience, city. */
    public int savedTagA, savedTagB, savedTagC, savedTagD, savedTagE, savedTagF, savedTagG;
    /** The car: (A), number, year, brand and model, colour. */
    public int cachedHeightA, cachedHeightB, cachedHeightC, cachedHeightD, cachedHeightE;
    /** Nickname, phone. */
    public int savedTagH, savedTagI;

    /**
     * Takes the counters as they are now. A group whose flag is set keeps base's counters instead
     * (none when base is null), so it still counts as unsent.
     */
    public Tags(Tags base, boolean keepPersonal, boolean keepCar, boolean keepNickname, boolean keepPhone) {
        if (keepPersonal) {
            if (base != null) {
                savedTagA = base.savedTagA;
                savedTagB = base.savedTagB;
                savedTagC = base.savedTagC;
                savedTagD = base.savedTagD;
                savedTagE = base.savedTagE;
                savedTagF = base.savedTagF;
                savedTagG = base.savedTagG;
            }
        } else {
            savedTagA = SimpleActivity.savedTagA;
            savedTagB = SimpleActivity.savedTagB;
            savedTagC = SimpleActivity.savedTagC;
            savedTagD = SimpleActivity.savedTagD;
            savedTagE = SimpleActivity.savedTagE;
            savedTagF = SimpleActivity.savedTagF;
            savedTagG = SimpleActivity.savedTagG;
        }
        if (keepCar) {
            if (base != null) {
                cachedHeightA = base.cachedHeightA;
                cachedHeightB = base.cachedHeightB;
                cachedHeightC = base.cachedHeightC;
                cachedHeightD = base.cachedHeightD;
                cachedHeightE = base.cachedHeightE;
            }
        } else {
            cachedHeightA = SimpleActivity.cachedHeightA;
            cachedHeightB = SimpleActivity.cachedHeightB;
            cachedHeightC = SimpleActivity.cachedHeightC;
            cachedHeightD = SimpleActivity.cachedHeightD;
            cachedHeightE = SimpleActivity.cachedHeightE;
        }
        if (keepNickname) {
            savedTagH = base != null ? base.savedTagH : 0;
        } else {
            savedTagH = SimpleActivity.savedTagH;
        }
        if (keepPhone) {
            savedTagI = base != null ? base.savedTagI : 0;
        } else {
            savedTagI = SimpleActivity.savedTagI;
        }
    }

    public Tags(Parcel parcel) {
        int[] values = parcel.createIntArray();
        savedTagA = values[0];
        savedTagB = values[1];
        savedTagC = values[2];
        savedTagD = values[3];
        savedTagE = values[4];
        savedTagF = values[5];
        savedTagG = values[6];
        cachedHeightA = values[7];
        cachedHeightB = values[8];
        cachedHeightC = values[9];
        cachedHeightD = values[10];
        cachedHeightE = values[11];
        savedTagH = values[12];
        savedTagI = values[13];
    }

    private int[] values() {
        return new int[]{savedTagA, savedTagB, savedTagC, savedTagD, savedTagE, savedTagF, savedTagG,
                cachedHeightA, cachedHeightB, cachedHeightC, cachedHeightD, cachedHeightE, savedTagH, savedTagI};
    }

    /**
     * Whether the given snapshot is newer than this one: taken no earlier for any field. The
     * holder of this snapshot then takes the given one in its place.
     */
    public boolean isNewerThan(Tags other) {
        int[] mine = values();
        int[] theirs = other.values();
        for (int i = 0; i < mine.length; i++) {
            if (theirs[i] < mine[i]) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Tags && java.util.Arrays.equals(values(), ((Tags) other).values());
    }

    @Override
    public int hashCode() {
        return java.util.Arrays.hashCode(values());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeIntArray(values());
    }
}
