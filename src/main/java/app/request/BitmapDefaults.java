/*
 * Shared option keys, each a Box around its default value, plus a reader that fetches the bitmap
 * config from request options through OptionsAccessor.
 */
package app.request;

import android.graphics.Bitmap;

import app.lazy.Box;
import app.lazy.OptionsAccessor;

import app.lifecycle2.BitmapConfigs;

public abstract class BitmapDefaults {
    public static final Box defaultSize = new Box(BitmapConfigs.DEFAULT_CONFIG);
    public static final Box nullConfig = new Box(null);
    public static final Box trueConfig = new Box(Boolean.TRUE);
    public static final Box nullOrigin = new Box(null);
    public static final Box trueTarget = new Box(Boolean.TRUE);
    public static final Box falseTarget = new Box(Boolean.FALSE);

    public static final Bitmap.Config getConfig(RequestOptions options) {
        // Reads the option keyed by defaultSize, so the stored value must be a Bitmap.Config or
        // the cast fails.
        return (Bitmap.Config) OptionsAccessor.getOption(options, defaultSize);
    }
}
