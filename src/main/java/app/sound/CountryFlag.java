/*
 * A Parcelable dialog item that keeps its own copies of the icon, code and text it also hands to
 * DialogItem, plus a tag text and an extra text. The overridden getters return these copies, and
 * writeToParcel flattens only the four strings, so the drawable never travels in a parcel.
 */
package app.sound;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import app.resolver.DialogItem;
import app.tasks.ParcelCreator;

import org.jetbrains.annotations.NotNull;

public final class CountryFlag extends DialogItem implements Parcelable {
    @NotNull
    public static final Parcelable.Creator<CountryFlag> CREATOR = new ParcelCreator(10);
    public static final CountryFlag[] EMPTY_ARRAY = new CountryFlag[0];
    public final Drawable drawable;
    public final String code;
    public final String text;
    public final String tagText;
    /**
     * The only non-final field, so it can change after construction.
     */
    public String extraText;

    public CountryFlag(Drawable drawable, String code, String text, String tagText, String extraText) {

        super(drawable, code, text);
        this.drawable = drawable;
        this.code = code;
        this.text = text;
        this.tagText = tagText;
        this.extraText = extraText;
    }

    @Override
    public final Drawable getIcon() {
        return this.drawable;
    }

    @Override
    public final String getText() {
        return this.text;
    }

    @Override
    public final String getCode() {
        return this.code;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {

        // Written in the order code, text, tagText, extraText, and whatever reads the parcel must
        // take them back in that same order.
        parcel.writeString(this.code);
        parcel.writeString(this.text);
        parcel.writeString(this.tagText);
        parcel.writeString(this.extraText);
    }

}
