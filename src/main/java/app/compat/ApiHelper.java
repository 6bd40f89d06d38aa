/*
 * Static one-line wrappers around platform camera, picture-in-picture and text layout calls, each
 * handing its arguments straight to the framework constructor or method and returning what it
 * returns.
 */
package app.compat;

import android.app.PictureInPictureUiState;
import android.hardware.camera2.params.OutputConfiguration;
import android.hardware.camera2.params.SessionConfiguration;
import android.text.StaticLayout;
import android.util.Size;

import java.util.List;

public abstract class ApiHelper {

    public static OutputConfiguration newOutputConfiguration(final int surfaceGroupId, Size surfaceSize) {
        return new OutputConfiguration(surfaceGroupId, surfaceSize);
    }

    public static SessionConfiguration newSessionConfiguration(final int sessionType, List outputs) {
        return new SessionConfiguration(sessionType, outputs);
    }

    /**
     * Reads isTransitioningToPip and drops the boolean, so the state passed in is left unchanged.
     */
    public static void touchPipState(PictureInPictureUiState state) {
        state.isTransitioningToPip();
    }

    public static void disableBoundsForWidth(StaticLayout.Builder builder) {
        // Passing false makes the layout measure line width from glyph advances rather than from
        // drawn glyph bounds.
        builder.setUseBoundsForWidth(false);
    }
}
