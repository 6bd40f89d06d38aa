/*
 * Bundles implementations of several unrelated callback interfaces from Media3, Firebase, Material
 * and Mapbox into one class, so one instance can be passed wherever any of them is expected. The
 * kind field, fixed at construction, steers only createExtractors and run(Expected); the other
 * callbacks ignore it. Each static helper builds its message by concatenation and throws, so none
 * returns normally, and the IO helpers route checked exceptions through sneakyThrow so callers
 * need no throws clause.
 */
package app.callbacks;

import android.text.Editable;

import androidx.arch.core.util.Function;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.UseCase;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.metadata.id3.Id3Decoder;
import androidx.media3.extractor.mp4.Mp4Extractor;
import androidx.media3.extractor.ogg.OggExtractor;
import androidx.media3.extractor.text.SubtitleParser;

import com.caverock.androidsvg.SVGParseException;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.mapbox.bindgen.Expected;
import com.mapbox.common.FlushOperationResultCallback;
import com.mapbox.maps.FeatureStateOperationCallback;
import com.mapbox.maps.MapIdle;
import com.mapbox.maps.MapIdleCallback;
import com.mapbox.maps.MapLoadingError;
import com.mapbox.maps.MapLoadingErrorDelegate;
import com.mapbox.maps.MapProvider;
import com.mapbox.maps.MapboxMap;
import com.mapbox.maps.NativeObserver;

import io.github.vinceglb.filekit.exceptions.FileKitException;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

public final class CallbackHub implements Id3Decoder.FramePredicate, SuccessContinuation, ExtractorsFactory, Function, TextInputLayout.LengthCounter, FlushOperationResultCallback, FeatureStateOperationCallback, MapLoadingErrorDelegate, MapIdleCallback {
    /**
     * Set once per instance: 7 picks the MP4 extractor, and 21, 22, 23, 24, 26 and 27 each pick a
     * Mapbox handler in run(Expected); any other value takes the default branch of each switch.
     */
    public final int kind;

    public CallbackHub(int kind) {
        this.kind = kind;
    }

    /**
     * Fixes kind at 17, which neither switch lists, so createExtractors returns an Ogg extractor
     * and run(Expected) goes to MapboxMap.b.
     */
    public CallbackHub(UseCase useCase) {
        this.kind = 17;
    }

    // Accepts COMM and MLLT frames (any last id character in ID3 version 2)
    @Override
    public final boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3) {
        // In version 2 frame ids have three characters, so id3 is not checked there; for example
        // majorVersion 2 with ids 67, 79, 77 matches whatever id3 holds, while versions 3 and 4
        // also need id3 equal to 77.
        return id0 == 67 && id1 == 79 && id2 == 77 && (id3 == 77 || majorVersion == 2)
                || id0 == 77 && id1 == 76 && id2 == 76 && (id3 == 84 || majorVersion == 2);
    }

    @Override
    public final Object apply(Object p) {
        List modes = (List) p;
        ImageCapture.Defaults defaults = ImageCapture.DEFAULT_CONFIG;
        return null;
    }

    @Override
    public final Extractor[] createExtractors() {
        // Each call builds a new single-element array holding a new extractor, so callers never
        // share extractor state.
        switch (this.kind) {
            case 7:
                return new Extractor[]{new Mp4Extractor(SubtitleParser.Factory.UNSUPPORTED, 16)};
            default:
                return new Extractor[]{new OggExtractor()};
        }
    }

    @Override
    public final void run(Expected expected) {
        switch (this.kind) {
            // Kind 25 has no case and, like any other unlisted kind, falls through to MapboxMap.b.
            case 21:
                MapProvider.a(expected);
                break;
            case 22:
                MapProvider.b(expected);
                break;
            case 23:
                MapboxMap.k(expected);
                break;
            case 24:
                MapboxMap.m(expected);
                break;
            case 26:
                MapboxMap.n(expected);
                break;
            case 27:
                MapboxMap.a(expected);
                break;
            default:
                MapboxMap.b(expected);
                break;
        }
    }

    @Override
    public final void run(MapIdle mapIdle) {
        NativeObserver.l(mapIdle);
    }

    @Override
    public final int countLength(Editable text) {
        // A null text counts as length 0 instead of throwing.
        return text == null ? 0 : text.length();
    }

    @Override
    public final void sendMapLoadingError(MapLoadingError mapLoadingError) {
        MapboxMap.u(mapLoadingError);
    }

    @Override
    public final Task then(Object p) {
        // The cast throws ClassCastException if the preceding task produced anything other than a
        // fetch response.
        return FirebaseRemoteConfig.c((ConfigFetchHandler.FetchResponse) p);
    }

    public static void throwIllegal() {
        throw new IllegalArgumentException();
    }

    public static void throwIllegalIndexed(int i, String str) {
        // Example: throwIllegalIndexed(3, "bad index ") throws with the message "bad index 3",
        // because the number is appended directly after the prefix with no separator.
        throw new IllegalArgumentException(new StringBuilder(str).append(i).toString());
    }

    public static void throwAssertion(Object obj) {
        throw new AssertionError(obj);
    }

    public static void throwFileKit(Object obj, String str) throws FileKitException {
        throw new FileKitException(new StringBuilder(str).append(obj).toString());
    }

    public static void throwIllegalState(Object obj, String str, Object obj2) {
        throw new IllegalStateException(new StringBuilder(str).append(obj).append(obj2).toString());
    }

    public static void throwSvg(String str) throws SVGParseException {
        throw new SVGParseException(str);
    }

    public static void throwIllegalStateMulti(String str, Object obj, Object obj2, Object obj3, Object obj4) {
        throw new IllegalStateException(new StringBuilder(str).append(obj).append(obj2).append(obj3).append(obj4).toString());
    }

    public static void throwRuntime(String str, Object obj, Throwable th) {
        throw new RuntimeException(new StringBuilder(str).append(obj).toString(), th);
    }

    /**
     * Appends into the caller's builder, so after the throw that StringBuilder still holds the
     * full message.
     */
    public static void appendAndThrowState(StringBuilder stringBuilder, Object obj, Object obj2) {
        stringBuilder.append(obj);
        stringBuilder.append(obj2);
        throw new IllegalStateException(stringBuilder.toString());
    }

    public static void throwIllegalArgument(Object obj) {
        // A null obj makes this throw NullPointerException from toString() rather than
        // IllegalArgumentException.
        throw new IllegalArgumentException(obj.toString());
    }

    public static void throwFileNotFound(Object obj, String str) {
        // The checked FileNotFoundException is caught at once and rethrown through sneakyThrow, so
        // the method has no throws clause while callers still receive the original exception
        // object.
        try {
            throw new FileNotFoundException(new StringBuilder(str).append(obj).toString());
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void throwIllegalArgumentMsg(String str) {
        throw new IllegalArgumentException(str);
    }

    public static void throwIo(Object obj, String str) {
        try {
            throw new IOException(new StringBuilder(str).append(obj).toString());
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void throwIoMsg(String str) {
        try {
            throw new IOException(str);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime and T is inferred as an unchecked type at the call
        // sites, so the original Throwable propagates unchanged. The RuntimeException return type
        // only lets callers write throw; the method never returns.
        throw (T) thrown;
    }
}
