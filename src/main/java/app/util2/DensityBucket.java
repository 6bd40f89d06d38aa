/*
 * Picks an image size bucket from the screen density and caches the answer. The class also holds
 * static size tables, density tables and caches.
 */
package app.util2;

import android.util.DisplayMetrics;
import android.util.SparseArray;

import java.util.LinkedHashMap;

public abstract class DensityBucket {
    public static int cachedBucket;
    public static float cachedDensity;
    public static int cachedScale;
    public static float cachedCount;
    public static volatile long lastUpdateMillis;
    public static final String[] supportedLanguages = {"en"};
    public static final int[] bucketSizes = {256, 384, 512, 768, 1024};
    public static final int[] smallBucketSizes = {256};
    public static final SparseArray bitmapsBySize = new SparseArray<>();
    public static final SparseArray bitmapsByKey = new SparseArray<>();
    public static final LinkedHashMap cacheByName = new LinkedHashMap<>();
    public static final LinkedHashMap cacheByKey = new LinkedHashMap<>();
    public static final float[] densityBreakpoints = {1.16F, 1.75F, 2.4F, 3.6F};
    public static final float[] densityScales = {1.75F, 3.25F};
    public static final SparseArray sizeLookup = new SparseArray<>();

    /**
     * Recomputes only when no bucket is cached (0) or the density has changed; otherwise it
     * returns cachedBucket. Each breakpoint pairs with the bucketSizes entry at the same index.
     * For density 2.0 the loop passes 1.16 and 1.75 and stops at 2.4, giving 512.
     */
    public static final int bucketForDensity(DisplayMetrics displayMetrics) {
        int currentBucket = cachedBucket;
        float density = displayMetrics.density;
        if (currentBucket == 0 || cachedDensity != density) {
            cachedDensity = density;
            float[] breakpoints = densityBreakpoints;
            // The cap of 5 matches the length of bucketSizes, so bucketSizes[i] stays in range.
            // With four breakpoints the loop runs at most four times.
            int loopLimit = Math.min(breakpoints.length, 5);
            int i = 0;
            // A density above the last breakpoint, 3.6, keeps this default, which is the last
            // bucketSizes entry.
            currentBucket = 1024;
            while (true) {
                if (i >= loopLimit) break;
                if (density <= breakpoints[i]) {
                    currentBucket = bucketSizes[i];
                    break;
                }
                i++;
            }
            cachedBucket = currentBucket;
        }
        return currentBucket;
    }
}
