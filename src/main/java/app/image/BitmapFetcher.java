/*
 * Wraps an already decoded bitmap as a fetch result. No decoding happens, the result is marked as
 * not sampled, and it is reported as coming from memory.
 */
package app.image;

import android.graphics.Bitmap;

import app.lazy.BitmapImageData;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import source.DataSource;

public final class BitmapFetcher implements Fetcher {
    public final Bitmap bitmap;

    public BitmapFetcher(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override // app.image.Fetcher
    public final Object fetch(ContinuationImpl continuation) {
        return new ImageFetchResult(new BitmapImageData(this.bitmap), false, DataSource.MEMORY);
    }
}
