/*
 * Keeps process-wide text spans for BaseActivity screens: two lazily built typeface spans and six
 * color spans, each created on first request and reused afterwards. getPrimarySpan returns one of
 * the two primary color spans, and getTextSpans returns a fresh two-element array holding a color
 * span followed by a typeface span.
 */
package app.ui;

import activities.BaseActivity;

import android.text.ParcelableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;

import app.res.ids.ColorResources;

import unnamed.SwitchSupplier;

public abstract class SpanCache {

    public static final Object regularTypefaceKey;

    public static final Object boldTypefaceKey;

    public static ForegroundColorSpan primarySpan;

    public static ForegroundColorSpan primaryWhiteSpan;

    public static ForegroundColorSpan secondaryNightSpan;

    public static ForegroundColorSpan secondaryLightSpan;

    public static ForegroundColorSpan redLightSpan;

    public static ForegroundColorSpan redSpan;

    static {
        // NONE does no locking, so the first read of either lazy value should happen on one
        // thread.
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.NONE;
        // The typeface spans are held as lazy values and cast to Lazy when read in
        // getTextSpans.
        regularTypefaceKey = LazyKt.lazy(mode, new SwitchSupplier(28));
        boldTypefaceKey = LazyKt.lazy(mode, new SwitchSupplier(29));
    }

    /**
     * The color is resolved with the activity passed on the first call; later calls return the
     * cached span whatever activity or theme they come from, and only a null field causes a new
     * span to be built.
     */
    public static final ForegroundColorSpan getPrimarySpan(BaseActivity activity,
        boolean white) {
        ForegroundColorSpan result;
        if (white) {
            ForegroundColorSpan whiteSpan;
            if (primaryWhiteSpan == null) {
                whiteSpan = new ForegroundColorSpan(activity.getColor(ColorResources.primary_white));
                primaryWhiteSpan = whiteSpan;
            } else {
                whiteSpan = primaryWhiteSpan;
            }

            result = whiteSpan;
        } else {
            ForegroundColorSpan plainSpan;
            if (primarySpan == null) {
                plainSpan = new ForegroundColorSpan(activity.getColor(ColorResources.primary));
                primarySpan = plainSpan;
            } else {
                plainSpan = primarySpan;
            }

            result = plainSpan;
        }

        return result;
    }

    public static final ParcelableSpan[] getTextSpans(BaseActivity activity,
        boolean bold, boolean fromListener) {
        Object typeface;
        if (bold) {
            typeface = ((Lazy) boldTypefaceKey).getValue();
        } else {
            typeface = ((Lazy) regularTypefaceKey).getValue();
        }

        TypefaceSpan typefaceSpan = (TypefaceSpan) typeface;
        // The array is new on each call, but both spans in it are shared objects; index 0 is
        // filled below.
        ParcelableSpan[] spans = new ParcelableSpan[] { null, typefaceSpan };
        ForegroundColorSpan colorSpan;
        // Both flags true gives secondary_night, only fromListener gives secondary, only bold
        // gives red_light, and neither gives red.
        if (fromListener && bold) {
            if (secondaryNightSpan == null) {
                colorSpan = new ForegroundColorSpan(activity.getColor(ColorResources.secondary_night));
                secondaryNightSpan = colorSpan;
            } else {
                colorSpan = secondaryNightSpan;
            }
        } else if (fromListener) {
            if (secondaryLightSpan == null) {
                colorSpan = new ForegroundColorSpan(activity.getColor(ColorResources.secondary));
                secondaryLightSpan = colorSpan;
            } else {
                colorSpan = secondaryLightSpan;
            }
        } else if (bold) {
            if (redLightSpan == null) {
                colorSpan = new ForegroundColorSpan(activity.getColor(ColorResources.red_light));
                redLightSpan = colorSpan;
            } else {
                colorSpan = redLightSpan;
            }
        } else {
            if (redSpan == null) {
                colorSpan = new ForegroundColorSpan(activity.getColor(ColorResources.red));
                redSpan = colorSpan;
            } else {
                colorSpan = redSpan;
            }
        }

        spans[0] = colorSpan;
        return spans;
    }
}
