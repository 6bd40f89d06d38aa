/*
 * Acts as a color-space function chosen by kind for Compose, as a listener event for the media3
 * ListenerSet, and as a holder of static helpers that build exception messages and throw. The a
 * method picks a transfer curve by kind, and invoke casts the listener it is given by kind. The
 * throw helpers join their parts with no separators, so callers must put any spacing into the
 * prefix or the values.
 */
package app.media.color;

import androidx.compose.ui.graphics.colorspace.ColorSpaces;
import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

public final class ColorSpaceTransfer implements DoubleFunction, ListenerSet.Event {
    public final int kind;

    public ColorSpaceTransfer(int kind) {
        this.kind = kind;
    }

    /**
     * Always throws. The message order is prefix, first, value, second, which differs from the
     * parameter order.
     */
    public static void throwIllegalStateWithValues(int first, int second, Object value, String prefix) {
        throw new IllegalStateException(new StringBuilder(prefix).append(first).append(value).append(second).toString());
    }

    public static void throwIllegalStateWithObjects(int number, Object first, Object second, String prefix) {
        // The message is prefix, number, first and then second, joined with nothing in between.
        throw new IllegalStateException(new StringBuilder(prefix).append(number).append(first).append(second).toString());
    }

    public static void throwIllegalStateWithInt(int number, String prefix) {
        throw new IllegalStateException(new StringBuilder(prefix).append(number).toString());
    }

    public static void throwIllegalStateWithObject(Object message) {
        // Because toString is called, a null message ends in a NullPointerException instead.
        throw new IllegalStateException(message.toString());
    }

    public static void throwIllegalStateWithMessage(Object value, String prefix) {
        throw new IllegalStateException(new StringBuilder(prefix).append(value).toString());
    }

    public static void throwIndexOutOfBounds(String message) {
        throw new IndexOutOfBoundsException(message);
    }

    /**
     * value comes before the character. For example, charCode = 65 appends 'A'.
     */
    public static void throwIllegalArgumentWithChar(String prefix, int charCode, Object value) {
        throw new IllegalArgumentException(new StringBuilder(prefix).append(value).append((char) charCode).toString());
    }

    public static void throwIllegalStateWithThreeObjects(String prefix, Object first, Object second, Object third) {
        // The same layout as throwIllegalStateWithStringAndObjects: the prefix followed by the
        // three values in order.
        throw new IllegalStateException(new StringBuilder(prefix).append(first).append(second).append(third).toString());
    }

    public static void rethrowAsRuntime(Throwable cause) {
        throw new RuntimeException(cause);
    }

    public static void throwIllegalStateWithIntAndObjects(int number, Object first, Object second, String prefix) {
        // Builds the same message as throwIllegalStateWithObjects.
        throw new IllegalStateException(new StringBuilder(prefix).append(number).append(first).append(second).toString());
    }

    public static void throwIllegalStateWithStringAndObjects(String prefix, Object first, Object second, Object third) {
        throw new IllegalStateException(new StringBuilder(prefix).append(first).append(second).append(third).toString());
    }

    @Override
    public double a(double x) {
        // Kinds 7 to 12 choose a curve, and any other kind passes x through unchanged.
        switch (kind) {
            case 7:
                float[] fArr = ColorSpaces.a;
                // Applies the sRGB encode curve to |x| and then restores the sign of x. Below the
                // threshold the curve is linear, so 0.001 gives 0.01292; above it the value is
                // 1.055 times |x| to the power 1/2.4, minus 0.055.
                return Math.copySign(Math.abs(x) >= 0.0031308049535603718d ? (Math.pow(Math.abs(x), 0.4166666666666667d) - 0.05213270142180095d) / 0.9478672985781991d : Math.abs(x) / 0.07739938080495357d, x);
            case 8:
                float[] fArr2 = ColorSpaces.a;
                // Applies the sRGB decode curve, mirrored for negative input. For example, 0.5
                // gives ((0.5 + 0.055) / 1.055)^2.4, about 0.214, and values below 0.04045 are
                // divided by 12.92.
                return Math.copySign(Math.abs(x) >= 0.04045d ? Math.pow(0.9478672985781991d * Math.abs(x) + 0.05213270142180095d, 2.4d) : Math.abs(x) * 0.07739938080495357d, x);
            case 9:
                float[] fArr3 = ColorSpaces.a;
                // Kinds 9 to 12 hand x to ColorSpaces helpers along with one of its static
                // parameter sets.
                return ColorSpaces.b(ColorSpaces.c, x);
            case 10:
                float[] fArr4 = ColorSpaces.a;
                return ColorSpaces.a(ColorSpaces.c, x);
            case 11:
                float[] fArr5 = ColorSpaces.a;
                return ColorSpaces.d(ColorSpaces.d, x);
            case 12:
                float[] fArr6 = ColorSpaces.a;
                return ColorSpaces.c(ColorSpaces.d, x);
            default:
                return x;
        }
    }

    @Override
    public void invoke(Object invoke) {
        // Each branch only casts and calls getClass, so the only visible effect is a
        // ClassCastException when the listener has the wrong type, or a NullPointerException when
        // it is null. Kind 14 expects a Player.Listener, and every other kind expects an
        // AnalyticsListener.
        switch (kind) {
            case 14:
                ((Player.Listener) invoke).getClass();
                return;
            case 19:
                ((AnalyticsListener) invoke).getClass();
                return;
            case 20:
                ((AnalyticsListener) invoke).getClass();
                return;
            case 21:
                ((AnalyticsListener) invoke).getClass();
                return;
            case 22:
                ((AnalyticsListener) invoke).getClass();
                return;
            case 23:
                ((AnalyticsListener) invoke).getClass();
                return;
            case 24:
                ((AnalyticsListener) invoke).getClass();
                return;
            case 25:
                ((AnalyticsListener) invoke).getClass();
                return;
            case 26:
                ((AnalyticsListener) invoke).getClass();
                return;
            case 27:
                ((AnalyticsListener) invoke).getClass();
                return;
            case 28:
                ((AnalyticsListener) invoke).getClass();
                return;
            default:
                ((AnalyticsListener) invoke).getClass();
                return;
        }
    }
}
