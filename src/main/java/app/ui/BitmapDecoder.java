/*
 * Decodes images from a content Uri or a byte array into bitmaps. Each is downsampled by a
 * power-of-two inSampleSize, then flipped or rotated according to a code from 2 to 8. Problems are
 * reported by setting requestId on the passed PushResultListener and returning null; opening a Uri
 * can still throw FileNotFoundException. buildViewIntent separately joins two strings into a
 * browsable VIEW intent. lazyHolder holds a Kotlin lazy value made by LazyValueFactory.
 */
package app.ui;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;

import app.util2.ErrorReporter;
import app.util2.PushResultListener;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import java.io.FileNotFoundException;
import java.io.InputStream;

public abstract class BitmapDecoder {
    public static final Object lazyHolder;

    static {
        Object value;
        // LazyThreadSafetyMode.NONE does no locking, so the value must first be read from a single
        // thread.
        value = LazyKt.lazy(LazyThreadSafetyMode.NONE, new LazyValueFactory(0));
        lazyHolder = value;
    }

    /**
     * The two sizes are halved together, and the sample size doubled, until their product fits
     * within maxBitmapSize pixels. For 4000 by 3000 with a budget of 2,000,000, one halving gives
     * 2000 by 1500 = 3,000,000. A second gives 1000 by 750 = 750,000, so inSampleSize is 4.
     */
    public static final Bitmap loadSampledBitmap(ContentResolver contentResolver, Uri uri, int reqSizeX, int reqSizeY, int maxBitmapSize, int rotation, PushResultListener result) throws FileNotFoundException {
        // Status 1 is set for a size of 1 or less, before any I/O.
        if (reqSizeX <= 1 || reqSizeY <= 1) {
            result.requestId = 1;
            return null;
        }
        int i = 1;
        // A budget of zero or less skips the loop and decodes with inSampleSize 1.
        if (maxBitmapSize > 0) {
            // Using long keeps the product of two int sizes from overflowing.
            long j = reqSizeX;
            long j2 = reqSizeY;
            while (j * j2 > maxBitmapSize) {
                j >>= 1;
                j2 >>= 1;
                i <<= 1;
            }
            // Status 2 is set when halving drove a side down to 1 or less.
            if (j <= 1 || j2 <= 1) {
                result.requestId = 2;
                return null;
            }
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = i;
        Bitmap bitmapDecodeUri2 = decodeUri(contentResolver, uri, options);
        // decodeUri is called again if the first call returns null; status 4 means both returned
        // null.
        if (bitmapDecodeUri2 == null && (bitmapDecodeUri2 = decodeUri(contentResolver, uri, options)) == null) {
            result.requestId = 4;
            return null;
        }
        // A code of 1, or any code outside 2 to 8, returns the decoded bitmap unchanged. The other
        // codes draw a new, filtered bitmap through the matrix.
        if (rotation > 1 && rotation <= 8) {
            Matrix matrix = new Matrix();
            // 2 mirrors left-right, 3 turns 180 degrees, 4 mirrors top-bottom, and 5 mirrors
            // top-bottom then turns 90. 6 turns 90, 7 mirrors left-right then turns 90, and 8
            // turns 270.
            switch (rotation) {
                case 2:
                    matrix.preScale(-1.0f, 1.0f);
                    return Bitmap.createBitmap(bitmapDecodeUri2, 0, 0, bitmapDecodeUri2.getWidth(), bitmapDecodeUri2.getHeight(), matrix, true);
                case 3:
                    matrix.setRotate(180.0f);
                    return Bitmap.createBitmap(bitmapDecodeUri2, 0, 0, bitmapDecodeUri2.getWidth(), bitmapDecodeUri2.getHeight(), matrix, true);
                case 4:
                    matrix.preScale(1.0f, -1.0f);
                    return Bitmap.createBitmap(bitmapDecodeUri2, 0, 0, bitmapDecodeUri2.getWidth(), bitmapDecodeUri2.getHeight(), matrix, true);
                case 5:
                    matrix.preScale(1.0f, -1.0f);
                    matrix.postRotate(90.0f);
                    return Bitmap.createBitmap(bitmapDecodeUri2, 0, 0, bitmapDecodeUri2.getWidth(), bitmapDecodeUri2.getHeight(), matrix, true);
                case 6:
                    matrix.setRotate(90.0f);
                    return Bitmap.createBitmap(bitmapDecodeUri2, 0, 0, bitmapDecodeUri2.getWidth(), bitmapDecodeUri2.getHeight(), matrix, true);
                case 7:
                    matrix.preScale(-1.0f, 1.0f);
                    matrix.postRotate(90.0f);
                    return Bitmap.createBitmap(bitmapDecodeUri2, 0, 0, bitmapDecodeUri2.getWidth(), bitmapDecodeUri2.getHeight(), matrix, true);
                case 8:
                    matrix.setRotate(270.0f);
                    return Bitmap.createBitmap(bitmapDecodeUri2, 0, 0, bitmapDecodeUri2.getWidth(), bitmapDecodeUri2.getHeight(), matrix, true);
                default:
                    return bitmapDecodeUri2;
            }
        }
        return bitmapDecodeUri2;
    }

    /**
     * iWidth and iHeight are the source size, and reqSizeX and reqSizeY the wanted size; a wanted
     * side of 0 or less is unconstrained. The sample size doubles while any constrained side of
     * the halved source is still larger than wanted. For a 4000 by 3000 source with 1000 by 0
     * wanted, widths 4000, 2000 and 1000 give inSampleSize 4.
     */
    public static final Bitmap decodeSampledBytes(byte[] data, int iWidth, int iHeight, int reqSizeX, int reqSizeY, int rotation, PushResultListener result) {
        if (iWidth <= 1 || iHeight <= 1) {
            result.requestId = 1;
            return null;
        }
        int i = iHeight;
        int i2 = iWidth;
        int i3 = 1;
        while (true) {
            if (1 > reqSizeX || reqSizeX >= i2) {
                if (1 > reqSizeY || reqSizeY >= i) {
                    break;
                }
            }
            i3 <<= 1;
            i2 >>= 1;
            i >>= 1;
        }
        // Status 3 is set when reaching a wanted size halved a constrained side down to 1 or less.
        if ((reqSizeX > 0 && i2 <= 1) || (reqSizeY > 0 && i <= 1)) {
            result.requestId = 3;
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = i3;
        int length = data.length;
        // Up to four decodes are tried with the same options, and status 4 follows only if all of
        // them return null.
        Bitmap bitmapDecodeByteArray2 = BitmapFactory.decodeByteArray(data, 0, length, options);
        if (bitmapDecodeByteArray2 == null) {
            bitmapDecodeByteArray2 = BitmapFactory.decodeByteArray(data, 0, length, options);
        }
        if (bitmapDecodeByteArray2 == null) {
            int length2 = data.length;
            Bitmap bitmapDecodeByteArray3 = BitmapFactory.decodeByteArray(data, 0, length2, options);
            if (bitmapDecodeByteArray3 == null) {
                bitmapDecodeByteArray3 = BitmapFactory.decodeByteArray(data, 0, length2, options);
            }
            bitmapDecodeByteArray2 = bitmapDecodeByteArray3;
        }
        if (bitmapDecodeByteArray2 == null) {
            result.requestId = 4;
            return null;
        }
        // The codes are handled exactly as in loadSampledBitmap.
        if (rotation > 1 && rotation <= 8) {
            Matrix matrix = new Matrix();
            switch (rotation) {
                case 2:
                    matrix.preScale(-1.0f, 1.0f);
                    return Bitmap.createBitmap(bitmapDecodeByteArray2, 0, 0, bitmapDecodeByteArray2.getWidth(), bitmapDecodeByteArray2.getHeight(), matrix, true);
                case 3:
                    matrix.setRotate(180.0f);
                    return Bitmap.createBitmap(bitmapDecodeByteArray2, 0, 0, bitmapDecodeByteArray2.getWidth(), bitmapDecodeByteArray2.getHeight(), matrix, true);
                case 4:
                    matrix.preScale(1.0f, -1.0f);
                    return Bitmap.createBitmap(bitmapDecodeByteArray2, 0, 0, bitmapDecodeByteArray2.getWidth(), bitmapDecodeByteArray2.getHeight(), matrix, true);
                case 5:
                    matrix.preScale(1.0f, -1.0f);
                    matrix.postRotate(90.0f);
                    return Bitmap.createBitmap(bitmapDecodeByteArray2, 0, 0, bitmapDecodeByteArray2.getWidth(), bitmapDecodeByteArray2.getHeight(), matrix, true);
                case 6:
                    matrix.setRotate(90.0f);
                    return Bitmap.createBitmap(bitmapDecodeByteArray2, 0, 0, bitmapDecodeByteArray2.getWidth(), bitmapDecodeByteArray2.getHeight(), matrix, true);
                case 7:
                    matrix.preScale(-1.0f, 1.0f);
                    matrix.postRotate(90.0f);
                    return Bitmap.createBitmap(bitmapDecodeByteArray2, 0, 0, bitmapDecodeByteArray2.getWidth(), bitmapDecodeByteArray2.getHeight(), matrix, true);
                case 8:
                    matrix.setRotate(270.0f);
                    return Bitmap.createBitmap(bitmapDecodeByteArray2, 0, 0, bitmapDecodeByteArray2.getWidth(), bitmapDecodeByteArray2.getHeight(), matrix, true);
                default:
                    return bitmapDecodeByteArray2;
            }
        }
        return bitmapDecodeByteArray2;
    }

    public static final Intent buildViewIntent(String suffix, String link) {
        // The shared builder is emptied first, so no text from earlier use remains; suffix is
        // written before link.
        StringBuilder sb = TextBuffers.builder;
        sb.setLength(0);
        sb.append(suffix);
        sb.append(link);
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(sb.toString()));
        // The BROWSABLE and DEFAULT categories let activities that declare them match this VIEW
        // intent.
        intent.addCategory("android.intent.category.BROWSABLE");
        intent.addCategory("android.intent.category.DEFAULT");
        return intent;
    }

    /**
     * If openInputStream returns null it is retried once, and a second null returns null. The
     * stream is closed in finally whether decoding returns or throws.
     */
    public static final Bitmap decodeUri(ContentResolver contentResolver, Uri uri, BitmapFactory.Options options) throws FileNotFoundException {
        InputStream inputStreamOpenInputStream = contentResolver.openInputStream(uri);
        if (inputStreamOpenInputStream == null && (inputStreamOpenInputStream = contentResolver.openInputStream(uri)) == null) {
            return null;
        }
        try {
            Bitmap bitmapDecodeStream = BitmapFactory.decodeStream(inputStreamOpenInputStream, null, options);
            return bitmapDecodeStream == null ? BitmapFactory.decodeStream(inputStreamOpenInputStream, null, options) : bitmapDecodeStream;
        } finally {
            ErrorReporter.closeQuietly(inputStreamOpenInputStream);
        }
    }
}
