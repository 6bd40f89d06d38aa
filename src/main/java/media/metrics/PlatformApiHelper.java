/*
 * Small static bridges to newer Android platform APIs for fonts, text shaping, outcome receivers,
 * camera extensions, track change events and log session ids. Each one makes a single platform
 * call or cast and returns its result unchanged.
 */
package media.metrics;

import android.graphics.Paint;
import android.graphics.SurfaceTexture;
import android.graphics.fonts.Font;
import android.graphics.text.PositionedGlyphs;
import android.graphics.text.TextRunShaper;
import android.hardware.camera2.CameraExtensionCharacteristics;
import android.media.metrics.LogSessionId;
import android.media.metrics.TrackChangeEvent;
import android.os.OutcomeReceiver;

import java.util.List;

public abstract class PlatformApiHelper {

    public static Font.Builder createFontBuilder(Font font) {
        return new Font.Builder(font);
    }

    /**
     * Index 0 is the first glyph of the run, so a run with no glyphs has no valid index here.
     */
    public static Font getFirstFont(PositionedGlyphs glyphs) {
        return glyphs.getFont(0);
    }

    // Shapes a single space character with the given paint.
    public static PositionedGlyphs shapeSpace(Paint paint) {
        // The arguments give start 0 and count 1 for both the text and its context, place the run
        // at x 0 and y 0, and shape it left to right.
        return TextRunShaper.shapeTextRun(" ", 0, 1, 0, 1, 0.0F, 0.0F, false, paint);
    }

    /**
     * The cast is unchecked, so an object that is not an OutcomeReceiver throws ClassCastException
     * here.
     */
    public static OutcomeReceiver asOutcomeReceiver(Object receiver) {
        return (OutcomeReceiver) receiver;
    }

    /**
     * The sizes are those the given extension supports when its output goes to a SurfaceTexture,
     * returned as a raw List.
     */
    public static List getSurfaceTextureExtensionSizes(CameraExtensionCharacteristics characteristics,
            int extension) {
        return characteristics.getExtensionSupportedSizes(extension, SurfaceTexture.class);
    }

    public static void applyTrackStateOn(TrackChangeEvent.Builder builder) {
        builder.setTrackState(TrackChangeEvent.TRACK_STATE_ON);
    }

    /**
     * Compares by equals against the platform's none constant.
     */
    public static boolean isNoneSessionId(LogSessionId id) {
        return id.equals(LogSessionId.LOG_SESSION_ID_NONE);
    }
}
