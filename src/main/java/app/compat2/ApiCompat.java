package app.compat2;

import android.hardware.camera2.CameraExtensionSession;
import android.hardware.camera2.params.ExtensionSessionConfiguration;
import android.hardware.camera2.params.InputConfiguration;
import android.hardware.camera2.params.MultiResolutionStreamInfo;
import android.view.RoundedCorner;
import android.view.WindowInsets;
import android.view.autofill.AutofillId;
import android.view.translation.TranslationRequestValue;
import android.view.translation.TranslationResponseValue;
import android.view.translation.ViewTranslationRequest;
import android.view.translation.ViewTranslationResponse;

import androidx.camera.camera2.pipe.core.HandlerExecutor;

import java.util.ArrayList;

/**
 * Static wrappers around newer Android APIs: reading the bottom rounded corners of window insets,
 * building camera2 extension-session, input and multi-resolution stream configurations, and
 * reading or setting the "android:text" value of view translation requests and responses. Each
 * method forwards its arguments to a single platform constructor or call and returns the result
 * unchanged, so callers see only these static methods. The two no-op methods have empty bodies.
 */
public abstract class ApiCompat {

    public static RoundedCorner getBottomRightCorner(WindowInsets insets) {
        return insets.getRoundedCorner(RoundedCorner.POSITION_BOTTOM_RIGHT);
    }

    public static void noOp() {
    }

    /**
     * The outputs list is passed through unchecked, and the HandlerExecutor fills the
     * constructor's executor argument.
     */
    public static ExtensionSessionConfiguration createExtensionSessionConfiguration(int mode, ArrayList outputs, HandlerExecutor executor, CameraExtensionSession.StateCallback callback) {
        return new ExtensionSessionConfiguration(mode, outputs, executor, callback);
    }

    public static InputConfiguration createInputConfiguration(int format, ArrayList list) {
        // The arguments are reordered: this method takes the format first, while the constructor
        // takes the stream list first and the format second.
        return new InputConfiguration(list, format);
    }

    public static MultiResolutionStreamInfo createMultiResolutionStreamInfo(int width, int height, String cameraId) {
        return new MultiResolutionStreamInfo(width, height, cameraId);
    }

    public static RoundedCorner getBottomLeftCorner(WindowInsets insets) {
        return insets.getRoundedCorner(RoundedCorner.POSITION_BOTTOM_LEFT);
    }

    /**
     * Reads the value stored under the same "android:text" key that setTranslationValue writes on
     * the request builder.
     */
    public static TranslationResponseValue getTranslationValue(ViewTranslationResponse response) {
        return response.getValue("android:text");
    }

    public static ViewTranslationRequest.Builder newTranslationRequestBuilder(AutofillId autofillId, long virtualId) {
        return new ViewTranslationRequest.Builder(autofillId, virtualId);
    }

    public static void noOpAlt() {
    }

    public static void setTranslationValue(ViewTranslationRequest.Builder builder, TranslationRequestValue value) {
        // The key must match the one getTranslationValue reads, or the response value comes back
        // under a different key.
        builder.setValue("android:text", value);
    }
}
