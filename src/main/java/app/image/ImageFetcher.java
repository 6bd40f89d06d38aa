/*
 * Turns in-memory data into a fetch result, choosing the handling by the kind given at
 * construction: 0 for a byte array, 1 for a ByteBuffer, and anything else for a Drawable. Byte
 * inputs become an ImageSource, tied to the request's file system, for later decoding. Drawables
 * are returned directly as image data, with vector drawables rasterized first. Every path reports
 * its data as coming from memory and returns without suspending.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import app.lazy.OptionsAccessor;

import app.lifecycle2.BitmapHelper;

import app.request.BitmapDefaults;
import app.request.RequestDefaults;
import app.request.RequestOptions;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import drawables.DrawableConverter;

import java.nio.ByteBuffer;

import app.size.PaymentCallback;
import sizing.SamplingMode;

import source.ByteBufferMetadata;
import source.DataSource;
import source.ImageSource;

import stream.Buffer3;
import stream.BufferedSourceWrapper;

public final class ImageFetcher implements Fetcher {
    public final int kind;
    public final Object data;
    public final RequestOptions request;

    public ImageFetcher(Object obj, RequestOptions request, int i) {
        this.kind = i;
        this.data = obj;
        this.request = request;
    }

    @Override // app.image.Fetcher
    public final Object fetch(ContinuationImpl continuation) {
        switch (this.kind) {
            case 0:
                Buffer3 buffer = new Buffer3();
                // The data must be a byte array here. Its bytes are copied whole into a fresh
                // buffer, and no metadata is attached.
                byte[] bytes = (byte[]) this.data;
                buffer.write(bytes, 0, bytes.length);
                return new ContextOwner(new ImageSource(buffer, this.request.fileSystem, null), null, DataSource.MEMORY);
            case 1:
                ByteBuffer byteBuffer = (ByteBuffer) this.data;
                // The buffer is read through a slicing source, so its own position is left
                // untouched. ByteBufferMetadata is passed along with the stream.
                return new ContextOwner(new ImageSource(new BufferedSourceWrapper(new ByteBufferSource(byteBuffer)), this.request.fileSystem, new ByteBufferMetadata(byteBuffer)), null, DataSource.MEMORY);
            default:
                Drawable drawable = (Drawable) this.data;
                RequestOptions request = this.request;
                Bitmap.Config[] configs = BitmapHelper.configs;
                // Vector drawables are drawn into a bitmap using the request's config, size, scale
                // and extra memory option, plus whether precision is INEXACT. The sampled flag
                // then records that this rasterizing happened.
                boolean isVector = drawable instanceof VectorDrawable || drawable instanceof VectorDrawableCompat;
                if (isVector) {
                    drawable = new BitmapDrawable(request.context.getResources(), DrawableConverter.drawableToBitmap(drawable, BitmapDefaults.getConfig(request), request.size, request.scale, (PaymentCallback) OptionsAccessor.getExtra(request, RequestDefaults.memoryConfig), request.precision == SamplingMode.INEXACT));
                }
                return new ImageFetchResult(OptionsAccessor.asImageData(drawable), isVector, DataSource.MEMORY);
        }
    }
}
