/*
 * Static holder of drawable ids for GPS warning and error backgrounds, plus two long fields,
 * warningTime and errorTime, that start at 0 and are not written here. The static block fills
 * every final field once, on first use of the class, so readers get the same objects every time.
 */
package app.ui;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import app.res.ids.DrawableResources;
import unnamed.SwitchSupplier;

/**
 * GPS warning and error backgrounds, with dark and text variants, boxed once when the class
 * initializes, plus three lazy values created with LazyThreadSafetyMode.NONE.
 */
public abstract class GpsIcons {
    public static long warningTime;
    public static long errorTime;
    public static final Object lazyCase20;
    public static final Object lazyCase21;
    public static final Object lazyCase22;
    public static final Integer gpsWarning;
    public static final Integer gpsWarningDark;
    public static final Integer gpsError;
    public static final Integer gpsErrorDark;
    public static final Integer gpsWarningText;
    public static final Integer gpsWarningTextDark;
    public static final Integer gpsErrorText;
    public static final Integer gpsErrorTextDark;

    static {
        // NONE skips synchronization, so behavior is undefined if the first reads of these lazies
        // race across threads.
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.NONE;
        lazyCase20 = LazyKt.lazy(mode, new SwitchSupplier(20));
        lazyCase21 = LazyKt.lazy(mode, new SwitchSupplier(21));
        lazyCase22 = LazyKt.lazy(mode, new SwitchSupplier(22));
        // new Integer makes distinct boxes, so == against these fields matches only these objects,
        // not other boxed copies of the same id.
        gpsWarning = new Integer(DrawableResources.bg_gps_warning);
        gpsWarningDark = new Integer(DrawableResources.bg_gps_warning_dark);
        gpsError = new Integer(DrawableResources.bg_gps_error);
        gpsErrorDark = new Integer(DrawableResources.bg_gps_error_dark);
        gpsWarningText = new Integer(DrawableResources.bg_gps_warning_text);
        gpsWarningTextDark = new Integer(DrawableResources.bg_gps_warning_text_dark);
        gpsErrorText = new Integer(DrawableResources.bg_gps_error_text);
        gpsErrorTextDark = new Integer(DrawableResources.bg_gps_error_text_dark);
    }
}
