/*
 * Implements twelve callback interfaces from several libraries in one class, with the kind code
 * given at construction choosing the behaviour. That code is read only in apply, b, a, run and
 * onFailure; every other callback behaves the same for every instance. The static methods build a
 * message from their arguments and throw, so callers can raise a formatted exception in one call;
 * none of them returns normally.
 */
package app.check;

import activities.AdActivity;

import android.util.Log;
import android.view.View;

import androidx.arch.core.util.Function;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.text.TextInclusionStrategy;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.media3.common.util.Consumer;
import androidx.media3.extractor.DefaultExtractorsFactory;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.amr.AmrExtractor;

import com.google.android.datatransport.Transformer;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender;
import com.mapbox.bindgen.Expected;
import com.mapbox.common.EventsServiceResponseCallback;
import com.mapbox.common.TelemetryUtilsResponseCallback;
import com.mapbox.common.geofencing.GeofencingError;
import com.mapbox.common.geofencing.GeofencingUtilsUserConsentResponseCallback;
import com.mapbox.common.location.GoogleDeviceLocationProvider;
import com.mapbox.maps.MapboxLogger;
import com.mapbox.maps.module.telemetry.MapTelemetryImpl;
import com.mapbox.navigation.ui.components.maneuver.view.MapboxTurnIconManeuver;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ConcurrentModificationException;
import java.util.concurrent.ExecutorService;

import app.model.UnrecognizedTurnException;

public final class MultiCallback implements OnApplyWindowInsetsListener, Transformer, EventsServiceResponseCallback, TelemetryUtilsResponseCallback, Consumer, Expected.Transformer, Function, TextInclusionStrategy, DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier, GeofencingUtilsUserConsentResponseCallback, ExtractorsFactory, OnFailureListener {
    /**
     * Read only by apply, b, a, run and onFailure; the other callbacks ignore it.
     */
    public final int kind;

    public MultiCallback(int kind) {
        this.kind = kind;
    }

    /**
     * The owner argument is discarded.
     */
    public MultiCallback(Object owner, int kind) {
        this.kind = kind;
    }

    public static void throwUnsupportedOperation() {
        throw new UnsupportedOperationException();
    }

    public static void throwPositionOutOfLimit(int position, int limit) {
        // For example, position 5 and limit 3 give the message "position=5, limit=3".
        String message = "position=" + position + ", limit=" + limit;
        throw new IndexOutOfBoundsException(message);
    }

    public static void failWithIllegalState(int value, String prefix) {
        throw new IllegalStateException(new StringBuilder(prefix).append(value).toString());
    }

    /**
     * Appends to the caller's builder, so that builder is changed before the exception is thrown.
     */
    public static void throwIndexOutOfBounds(int index, StringBuilder builder) {
        builder.append(index);
        String message = builder.toString();
        throw new IndexOutOfBoundsException(message);
    }

    public static void throwIoException(Object value, String prefix) throws IOException {
        String message = new StringBuilder(prefix).append(value).toString();
        throw new IOException(message);
    }

    public static void throwIllegalArgumentWithPair(Object first, String prefix, Object second) {
        // The parts are joined without a separator: prefix "bad: " with 1 and "x" gives "bad: 1x".
        throw new IllegalArgumentException(new StringBuilder(prefix).append(first).append(second).toString());
    }

    public static void throwRuntimeException(String message) {
        throw new RuntimeException(message);
    }

    /**
     * The caller's builder is changed by the append before the throw.
     */
    public static void throwIllegalStateFromBuilder(StringBuilder builder, Object value) {
        builder.append(value);
        String message = builder.toString();
        throw new IllegalStateException(message);
    }

    public static void throwConcurrentModification() {
        throw new ConcurrentModificationException();
    }

    public static void throwIllegalStateWithInt(int value, String prefix) {
        String message = new StringBuilder(prefix).append(value).toString();
        throw new IllegalStateException(message);
    }

    public static void throwIllegalStateWithObject(Object value, String prefix) {
        String message = new StringBuilder(prefix).append(value).toString();
        throw new IllegalStateException(message);
    }

    public static void throwNullPointer(String message) {
        throw new NullPointerException(message);
    }

    public static void throwIllegalArgumentWithObject(Object value, String prefix) {
        String message = new StringBuilder(prefix).append(value).toString();
        throw new IllegalArgumentException(message);
    }

    @Override // androidx.media3.common.util.Consumer
    public void accept(Object obj) {
        ((ExecutorService) obj).shutdown();
    }

    @Override // com.google.android.datatransport.Transformer, androidx.arch.core.util.Function
    public Object apply(Object obj) {
        // Kind 3 converts a crash report for sending. Every other kind ignores obj and returns the
        // shared ProcessCameraProvider.b value.
        switch (this.kind) {
            case 3:
                return DataTransportCrashlyticsReportSender.a((CrashlyticsReport) obj);
            default:
                return ProcessCameraProvider.b;
        }
    }

    @Override // com.google.android.datatransport.Transformer, under the name its stand-in gives apply
    public Object apply_2(Object obj) {
        // Forwards to apply, so both entry points follow the same kind dispatch.
        return apply(obj);
    }

    @Override // androidx.compose.ui.text.TextInclusionStrategy
    public boolean b(androidx.compose.ui.geometry.Rect rect, androidx.compose.ui.geometry.Rect rect2) {
        // Kind 18 combines the two rectangles directly; every other kind passes a value derived
        // from the first rectangle to the second.
        switch (this.kind) {
            case 18:
                return rect.h(rect2);
            default:
                return rect2.a(rect.c());
        }
    }

    @Override // androidx.media3.extractor.DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier
    public Constructor a() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        switch (this.kind) {
            // The classes are looked up by name through reflection, so the decoder modules do not
            // have to be present at build time. A missing FLAC class raises
            // ClassNotFoundException, and an absent native library gives a null supplier instead
            // of a constructor that takes one int.
            case 20: {
                int[] extractorOrder = DefaultExtractorsFactory.g;
                // The FLAC extractor is only offered when its native library is available
                return Boolean.TRUE.equals(Class.forName("androidx.media3.decoder.flac.FlacLibrary").getMethod("isAvailable").invoke(null))
                        ? Class.forName("androidx.media3.decoder.flac.FlacExtractor").asSubclass(Extractor.class).getConstructor(int.class)
                        : null;
            }
            default: {
                int[] extractorOrder = DefaultExtractorsFactory.g;
                // No availability check is made here, so a missing MIDI module reaches the caller
                // as ClassNotFoundException.
                return Class.forName("androidx.media3.decoder.midi.MidiExtractor").asSubclass(Extractor.class).getConstructor(new Class[0]);
            }
        }
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public Extractor[] c() {
        // Each call returns a new one-element array holding a fresh AMR extractor, whatever the
        // kind.
        return new Extractor[]{new AmrExtractor()};
    }

    @Override // com.mapbox.bindgen.Expected.Transformer
    public Object invoke(Object obj) {
        // Any other argument type fails the cast. The result is the int returned by Log.e, boxed,
        // rather than the transformed item.
        UnrecognizedTurnException item = (UnrecognizedTurnException) obj;
        int maneuverValue = MapboxTurnIconManeuver.NONE;
        return Log.e("MapboxTurnIconManeuver", item.getMessage());
    }

    @Override // EventsServiceResponseCallback, TelemetryUtilsResponseCallback, GeofencingUtilsUserConsentResponseCallback
    public void run(final Expected expected) {
        // Kinds 4, 5 and 6 forward the response to the telemetry handlers; every other kind treats
        // it as a geofencing consent result.
        switch (this.kind) {
            case 4:
                MapTelemetryImpl.b(expected);
                return;
            case 5:
                MapTelemetryImpl.a(expected);
                return;
            case 6:
                MapTelemetryImpl.c(expected);
                return;
            default:
                // When the result carries no error, nothing is logged; otherwise only the error
                // type is written as a warning.
                GeofencingError geofencingError = (GeofencingError) expected.getError();
                if (geofencingError != null) {
                    MapboxLogger.logW("GeofencingConsent", "Unable to set user consent: " + geofencingError.getType());
                    return;
                }
                return;
        }
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        int defaultFlags = AdActivity.DEFAULT_FLAGS;
        // Insets for mask 519 are read ignoring visibility, so the padding stays the same whether
        // those bars are shown or hidden. The insets are returned unconsumed, so child views still
        // receive them.
        Insets insets = windowInsetsCompat.getInsetsIgnoringVisibility(519);
        view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
        return windowInsetsCompat;
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public void onFailure(Exception e) {
        // Kind 25 routes the failure to one handler; every other kind routes it to the other.
        switch (this.kind) {
            case 25:
                GoogleDeviceLocationProvider.b(e);
                return;
            default:
                GoogleDeviceLocationProvider.f(e);
                return;
        }
    }
}
