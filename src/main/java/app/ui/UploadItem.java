/*
 * Immutable record of one image to upload: its Uri, label and caption, a CountryFlag type, primary
 * and cropped flags, rotation and X/Y offsets.
 */
package app.ui;

import android.net.Uri;

import app.sound.CountryFlag;

public final class UploadItem {
    public final String caption;
    public final String label;
    public final Uri uri;
    public final boolean isPrimary;
    public final int rotation;
    public final boolean isCropped;
    public final CountryFlag type;
    public final float offsetX;
    public final float offsetY;

    /**
     * Parameters come in a different order from the fields, with caption last, so positional
     * arguments must follow this signature.
     */
    public UploadItem(String label, CountryFlag type, Uri uri, boolean isPrimary,
                      float offsetX, float offsetY, boolean isCropped, int rotation, String caption) {
        this.label = label;
        this.type = type;
        this.uri = uri;
        this.isPrimary = isPrimary;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.isCropped = isCropped;
        this.rotation = rotation;
        this.caption = caption;
    }
}
