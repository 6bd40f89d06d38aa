// Stand-in for Mapbox Maps' ImageHolder (a drawable id or a bitmap): only the members the app's code calls.
package com.mapbox.maps;

public class ImageHolder implements android.os.Parcelable {
    private final Integer drawableId;
    private final android.graphics.Bitmap bitmap;

    private ImageHolder(Integer drawableId, android.graphics.Bitmap bitmap) {
        this.drawableId = drawableId;
        this.bitmap = bitmap;
    }

    public static ImageHolder from(int drawableId) {
        return new ImageHolder(drawableId, null);
    }

    public static ImageHolder from(android.graphics.Bitmap bitmap) {
        return new ImageHolder(null, bitmap);
    }

    public Integer getDrawableId() {
        return drawableId;
    }

    public android.graphics.Bitmap getBitmap() {
        return bitmap;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ImageHolder && java.util.Objects.equals(((ImageHolder) o).drawableId, drawableId) && ((ImageHolder) o).bitmap == bitmap;
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(drawableId, bitmap);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel out, int flags) {
        out.writeInt(drawableId == null ? -1 : drawableId);
        out.writeParcelable(bitmap, flags);
    }

    public static final android.os.Parcelable.Creator<ImageHolder> CREATOR = new android.os.Parcelable.Creator<ImageHolder>() {
        @Override
        public ImageHolder createFromParcel(android.os.Parcel in) {
            int id = in.readInt();
            android.graphics.Bitmap bitmap = in.readParcelable(android.graphics.Bitmap.class.getClassLoader());
            return new ImageHolder(id == -1 ? null : id, bitmap);
        }

        @Override
        public ImageHolder[] newArray(int size) {
            return new ImageHolder[size];
        }
    };
}
