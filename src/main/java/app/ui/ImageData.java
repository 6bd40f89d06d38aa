/*
 * Bundles an image's bitmap, drawable, raw bytes and content type with a title, a CountryFlag
 * details object, two float offsets, a rotation and a tag. All fields are final and are set once
 * by the single constructor without checks, so any reference field can hold null if it was passed
 * in.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import app.sound.CountryFlag;

public final class ImageData {

    public final String title;
    public final Bitmap bitmap;
    public final BitmapDrawable drawable;
    public final byte[] data;
    public final String contentType;
    public final CountryFlag details;
    public final float offsetX;
    public final float offsetY;
    public final int rotation;
    public final String tag;

    public ImageData(String title, Bitmap bitmap, BitmapDrawable drawable, byte[] data, String contentType, CountryFlag details, float offsetX, float offsetY, int rotation, String tag) {
        this.title = title;
        this.bitmap = bitmap;
        this.drawable = drawable;
        this.data = data;
        this.contentType = contentType;
        this.details = details;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.rotation = rotation;
        this.tag = tag;
    }
}
