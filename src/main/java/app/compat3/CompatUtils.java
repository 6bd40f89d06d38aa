/*
 * Static one-line wrappers around Android platform calls. They open an image-typed asset, set a
 * trace counter, adjust audio attribute builders, turn off status bar contrast enforcement and
 * bind a service through an executor.
 */
package app.compat3;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Bundle;
import android.os.Trace;
import android.view.Window;

import java.io.FileNotFoundException;
import java.util.concurrent.Executor;

public abstract class CompatUtils {
    public static AssetFileDescriptor openImageAsset(ContentResolver contentResolver, Uri uri, Bundle opts) throws FileNotFoundException {
        return contentResolver.openTypedAssetFile(uri, "image/*", opts, null);
    }

    public static void setTraceCounter(long value, String name) {
        // The arguments are swapped relative to Trace.setCounter, which takes the name first.
        Trace.setCounter(name, value);
    }

    public static void muteHapticChannels(AudioAttributes.Builder builder) {
        builder.setHapticChannelsMuted(true);
    }

    public static void disableStatusBarContrastEnforced(Window window) {
        window.setStatusBarContrastEnforced(false);
    }

    public static boolean bindServiceCompat(Context context, Intent intent, ServiceConnection connection, int flags, Executor executor) {
        // The parameter order differs from Context.bindService, which takes the connection last,
        // after the executor.
        return context.bindService(intent, flags, executor, connection);
    }

    public static void allowCapturePolicy(AudioAttributes.Builder builder) {
        // Lets any app capture audio played with these attributes.
        builder.setAllowedCapturePolicy(AudioAttributes.ALLOW_CAPTURE_BY_ALL);
    }
}
