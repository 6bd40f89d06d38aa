/*
 * Immutable value holding fetched image data, whether it was sampled, and the data source it came
 * from. It has value-based equality, hashing and a readable string form.
 */
package app.image;

import app.activity.CommonUtils;

import app.lazy.ImageData;

import source.DataSource;

public final class ImageFetchResult implements FetchMarker {
    public final DataSource dataSource;
    public final ImageData image;
    public final boolean isSampled;

    public ImageFetchResult(ImageData image, boolean isSampled, DataSource dataSource) {
        this.image = image;
        this.isSampled = isSampled;
        this.dataSource = dataSource;
    }

    @Override
    public final boolean equals(Object obj) {
        // The same instance is equal at once. Otherwise all three fields must match, with the data
        // source compared by identity.
        if (this != obj) {
            return (obj instanceof ImageFetchResult) && this.image.equals(((ImageFetchResult) obj).image) && this.isSampled == ((ImageFetchResult) obj).isSampled && this.dataSource == ((ImageFetchResult) obj).dataSource;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the image hash times 31 with the sampled flag through a helper, then adds the
        // data source hash.
        return this.dataSource.hashCode() + CommonUtils.hashCombineBoolean(this.image.hashCode() * 31, 31, this.isSampled);
    }

    @Override
    public final String toString() {
        return "ImageFetchResult(image=" + this.image + ", isSampled=" + this.isSampled + ", dataSource=" + this.dataSource + ')';
    }
}
