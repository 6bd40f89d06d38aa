/*
 * Static one-call wrappers around platform APIs for building window insets, setting a view's
 * transition visibility, switching force-dark on views and WebSettings, and enabling TLS session
 * tickets. Each method only forwards its arguments to a single framework call, so references to
 * these newer APIs stay in one class. The wrapped calls are absent on older platform releases.
 */
package app.ui;

import android.graphics.Insets;
import android.net.ssl.SSLSockets;
import android.view.View;
import android.view.WindowInsets;
import android.webkit.WebSettings;

import javax.net.ssl.SSLSocket;

public abstract class CompatInsetsHelper {
    public static void applySystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemGestureInsets(insets);
    }

    public static void applyMandatoryGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setMandatorySystemGestureInsets(insets);
    }

    public static void applyTappableElementInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setTappableElementInsets(insets);
    }

    public static WindowInsets.Builder newBuilder() {
        return new WindowInsets.Builder();
    }

    /**
     * Starts from a copy of the given insets, so the setters here change only the kinds they name.
     */
    public static WindowInsets.Builder newBuilderFrom(WindowInsets insets) {
        return new WindowInsets.Builder(insets);
    }

    public static void applyTransitionVisibility(int visibility, View view) {
        view.setTransitionVisibility(visibility);
    }

    public static void disableForceDark(View view) {
        view.setForceDarkAllowed(false);
    }

    public static void applySystemWindowInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemWindowInsets(insets);
    }

    public static void enableForceDark(WebSettings settings) {
        // 2 is WebSettings.FORCE_DARK_ON, so WebView content is always darkened; disableForceDark,
        // by contrast, acts on a View.
        settings.setForceDark(2);
    }

    public static void enableSessionTickets(SSLSocket socket) {
        // Sockets not created by the platform's own TLS provider are rejected by SSLSockets.
        SSLSockets.setUseSessionTickets(socket, true);
    }

    public static void applyStableInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setStableInsets(insets);
    }
}
