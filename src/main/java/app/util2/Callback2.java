package app.util2;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A phone number as typed and as parsed: the digits typed, the text with the number mask, the
 * number in international digits and formatted, its country prefix and national part, and the
 * status: LookupSuccess for a complete valid number, else an IntParcelable with the message.
 */
public final class Callback2 extends AbstractParcel {
    public final String input;
    public final String masked;
    public final String normalized;
    public final String formatted;
    public final long phoneId;
    public final String prefix;
    public final int countryCode;
    public final String number;
    public final boolean complete;
    public final int filledLength;
    public final int maskType;
    public final AbstractParcel status;

    public Callback2(String input, String masked, String normalized, String formatted, long phoneId, String prefix, int countryCode, String number, boolean complete, int filledLength, int maskType, AbstractParcel status) {
        this.input = input;
        this.masked = masked;
        this.normalized = normalized;
        this.formatted = formatted;
        this.phoneId = phoneId;
        this.prefix = prefix;
        this.countryCode = countryCode;
        this.number = number;
        this.complete = complete;
        this.filledLength = filledLength;
        this.maskType = maskType;
        this.status = status;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(input);
        dest.writeString(masked);
        dest.writeString(normalized);
        dest.writeString(formatted);
        dest.writeLong(phoneId);
        dest.writeString(prefix);
        dest.writeInt(countryCode);
        dest.writeString(number);
        dest.writeInt(complete ? 1 : 0);
        dest.writeInt(filledLength);
        dest.writeInt(maskType);
        dest.writeParcelable(status, flags);
    }

    public static final Parcelable.Creator<Callback2> CREATOR = new ParcelCreator(2);
}
