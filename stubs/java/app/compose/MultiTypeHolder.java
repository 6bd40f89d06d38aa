package app.compose;

import android.content.Context;

import java.io.File;

/**
 * The tiles' disk cache (part of the OSM map stand-in): the app's tile folder, trimmed to trimSize
 * once it holds more than maxSize bytes.
 */
public final class MultiTypeHolder {
    public final File folder;
    public final long maxSize;
    public final long trimSize;

    public MultiTypeHolder(Context context, long maxSize, long trimSize) {
        this.folder = new File(context.getCacheDir(), "tiles");
        this.maxSize = maxSize;
        this.trimSize = trimSize;
    }
}
