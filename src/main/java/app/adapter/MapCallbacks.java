/*
 * One object implements many map-observer, Firebase and media extractor interfaces, and its int
 * kind picks the behaviour in the two methods that switch on it: the map loading error delegate
 * and the extractor factory. The map event callbacks each forward their event straight to a static
 * NativeObserver method regardless of kind, and invoke passes a String to Snapshotter.c. The class
 * also holds static helpers that only throw, each building its message by appending values to a
 * prefix so a caller can raise the exception with one call.
 */
package app.adapter;

import androidx.media3.common.util.TimestampAdjuster;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.text.SubtitleParser;
import androidx.media3.extractor.ts.Ac3Extractor;
import androidx.media3.extractor.ts.Ac4Extractor;
import androidx.media3.extractor.ts.AdtsExtractor;
import androidx.media3.extractor.ts.DefaultTsPayloadReaderFactory;
import androidx.media3.extractor.ts.PsExtractor;
import androidx.media3.extractor.ts.TsExtractor;

import com.google.common.collect.ImmutableList;
import com.google.firebase.FirebaseAppLifecycleListener;
import com.google.firebase.FirebaseOptions;
import com.mapbox.bindgen.Expected;
import com.mapbox.maps.CameraChanged;
import com.mapbox.maps.CameraChangedCallback;
import com.mapbox.maps.MapLoaded;
import com.mapbox.maps.MapLoadedCallback;
import com.mapbox.maps.MapLoadingError;
import com.mapbox.maps.MapLoadingErrorDelegate;
import com.mapbox.maps.NativeObserver;
import com.mapbox.maps.RenderFrameFinished;
import com.mapbox.maps.RenderFrameFinishedCallback;
import com.mapbox.maps.RenderFrameStarted;
import com.mapbox.maps.RenderFrameStartedCallback;
import com.mapbox.maps.Snapshotter;
import com.mapbox.maps.SourceAdded;
import com.mapbox.maps.SourceAddedCallback;
import com.mapbox.maps.SourceDataLoaded;
import com.mapbox.maps.SourceDataLoadedCallback;
import com.mapbox.maps.SourceRemoved;
import com.mapbox.maps.SourceRemovedCallback;
import com.mapbox.maps.StyleDataLoaded;
import com.mapbox.maps.StyleDataLoadedCallback;
import com.mapbox.maps.StyleImageMissing;
import com.mapbox.maps.StyleImageMissingCallback;
import com.mapbox.maps.StyleImageRemoveUnused;
import com.mapbox.maps.StyleImageRemoveUnusedCallback;
import com.mapbox.maps.StyleLoaded;
import com.mapbox.maps.StyleLoadedCallback;

import java.util.NoSuchElementException;

public final class MapCallbacks implements StyleImageMissingCallback, MapLoadedCallback, StyleImageRemoveUnusedCallback, RenderFrameFinishedCallback, SourceRemovedCallback, StyleDataLoadedCallback, CameraChangedCallback, RenderFrameStartedCallback, StyleLoadedCallback, SourceAddedCallback, SourceDataLoadedCallback, MapLoadingErrorDelegate, Expected.Transformer, FirebaseAppLifecycleListener, ExtractorsFactory {
    /**
     * Selector fixed at construction. Only sendMapLoadingError (12 versus anything else) and
     * createExtractors (18 to 21 versus anything else) read it.
     */
    public final int kind;

    public MapCallbacks(int k) {
        this.kind = k;
    }

    public static void throwIllegalState() {
        throw new IllegalStateException();
    }

    /**
     * The message is the prefix followed by the value; for example, "bad id: " and 7 give "bad id:
     * 7".
     */
    public static void throwIllegalArgumentWithValue(Object value, String message) {
        throw new IllegalArgumentException(new StringBuilder(message).append(value).toString());
    }

    /**
     * The order is message, value, suffix; for example, ("x=", 3, "!") gives "x=3!".
     */
    public static void throwIllegalStateWithValues(Object value, String message, Object suffix) {
        String text = new StringBuilder(message).append(value).append(suffix).toString();
        throw new IllegalStateException(text.toString());
    }

    public static void throwUnsupported(String message) {
        throw new UnsupportedOperationException(message);
    }

    /**
     * The double is appended in Java's default text form, so 0.5 gives "...0.5" and 1e20 gives
     * "...1.0E20".
     */
    public static void throwIllegalArgumentWithDouble(String message, double value) {
        throw new IllegalArgumentException(new StringBuilder(message).append(value).toString());
    }

    /**
     * Appends to the caller's builder before throwing, so that builder still holds the extra text
     * afterwards.
     */
    public static void throwIllegalArgumentFromBuilder(StringBuilder builder, Object value) {
        builder.append(value);
        String text = builder.toString();
        throw new IllegalArgumentException(text);
    }

    public static void throwNoSuchElement() {
        throw new NoSuchElementException();
    }

    public static void throwIllegalStateWithValue(Object value, String message) {
        throw new IllegalStateException(new StringBuilder(message).append(value).toString());
    }

    /**
     * Same layout as throwIllegalStateWithValues, but the exception is IllegalArgumentException.
     */
    public static void throwIllegalArgumentWithValues(Object value, String message, Object suffix) {
        String text = new StringBuilder(message).append(value).append(suffix).toString();
        throw new IllegalArgumentException(text);
    }

    public static void throwNoSuchElementWithMessage(String message) {
        throw new NoSuchElementException(message);
    }

    /**
     * Expected.Transformer hook; the argument must be a String, or the cast throws
     * ClassCastException.
     */
    @Override
    public Object invoke(Object c) {
        return Snapshotter.c((String) c);
    }

    /**
     * Camera events are forwarded directly; kind plays no part here or in any other observer run
     * method.
     */
    @Override
    public void run(CameraChanged callback) {
        NativeObserver.e(callback);
    }

    /**
     * Kind 12 goes to Snapshotter.g; every other kind goes to Snapshotter.e.
     */
    @Override
    public void sendMapLoadingError(MapLoadingError callback) {
        switch (this.kind) {
            case 12: Snapshotter.g(callback); return;
            default: Snapshotter.e(callback); return;
        }
    }

    @Override
    public void run(MapLoaded callback) {
        NativeObserver.k(callback);
    }

    @Override
    public void run(RenderFrameFinished callback) {
        NativeObserver.j(callback);
    }

    @Override
    public void run(RenderFrameStarted callback) {
        NativeObserver.h(callback);
    }

    @Override
    public void run(SourceAdded callback) {
        NativeObserver.d(callback);
    }

    @Override
    public void run(SourceDataLoaded callback) {
        NativeObserver.f(callback);
    }

    @Override
    public void run(SourceRemoved callback) {
        NativeObserver.m(callback);
    }

    @Override
    public void run(StyleDataLoaded callback) {
        NativeObserver.i(callback);
    }

    @Override
    public void run(StyleImageMissing callback) {
        NativeObserver.a(callback);
    }

    @Override
    public void run(StyleImageRemoveUnused callback) {
        NativeObserver.c(callback);
    }

    @Override
    public void run(StyleLoaded callback) {
        NativeObserver.b(callback);
    }

    /**
     * Deletion of a Firebase app is ignored.
     */
    @Override
    public void onDeleted(String firebaseAppName, FirebaseOptions options) {
    }

    /**
     * Each call builds new extractor instances, one per array, chosen by kind; for example, kind
     * 20 yields a single AdtsExtractor.
     */
    @Override
    public Extractor[] createExtractors() {
        switch (this.kind) {
            case 18: return new Extractor[]{new Ac3Extractor()};
            case 19: return new Extractor[]{new Ac4Extractor()};
            case 20: return new Extractor[]{new AdtsExtractor()};
            case 21: return new Extractor[]{new PsExtractor()};
            // Fallback for every kind outside 18 to 21. It builds a transport stream extractor in
            // single-PMT mode, with subtitle parsing unsupported, a timestamp adjuster starting
            // from 0, and a payload reader factory with flags 0 and no closed-caption formats.
            default: return new Extractor[] {
                    new TsExtractor(
                            TsExtractor.MODE_SINGLE_PMT,
                            SubtitleParser.Factory.UNSUPPORTED,
                            new TimestampAdjuster(0),
                            new DefaultTsPayloadReaderFactory(0, ImmutableList.of())
                    )
            };
        }
    }
}
