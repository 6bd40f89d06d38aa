/*
 * Gives one object with an int type empty or fixed responses for several callback interfaces, and
 * holds static helpers that each build a message and throw. The callbacks are inert: invoke and
 * release do nothing, b returns false, apply returns null, and a hands back whatever p2_2.e()
 * returns. None of the shown methods reads type. Every static helper ends in a throw, so a call to
 * one never returns normally.
 */
package media.metrics;

import androidx.arch.core.util.Function;
import androidx.compose.runtime.ShouldPauseCallback;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.drm.DrmSessionManager;
import androidx.media3.exoplayer.mediacodec.LoudnessCodecController;

import com.google.android.gms.internal.measurement.zzaeg;
import com.google.android.gms.internal.measurement.zzaeh;
import com.my.tracker.obfuscated.b2_2;
import com.my.tracker.obfuscated.p2_2;

import java.util.concurrent.RejectedExecutionException;

public final class EventHandlerAdapter implements ListenerSet.Event<AnalyticsListener>, b2_2,
        DrmSessionManager.DrmSessionReference, Function, ShouldPauseCallback,
        LoudnessCodecController.LoudnessParameterUpdateListener {

    public final int type;

    public EventHandlerAdapter(int type) {
        this.type = type;
    }

    /**
     * The message is fixed and the method never completes normally.
     */
    public static void throwInvalidWireType() throws zzaeg {
        throw new zzaeg("Protocol message tag had invalid wire type.");
    }

    /**
     * capacity only sizes the StringBuilder's starting buffer and does not cap the text, but a
     * negative capacity makes the StringBuilder constructor throw NegativeArraySizeException
     * first. A size of -3 gives "serialized size must be non-negative, was -3".
     */
    public static void throwNegativeSerializedSize(int capacity, int size) {
        String message = new StringBuilder(capacity).append("serialized size must be non-negative, was ")
                .append(size).toString();
        throw new IllegalStateException(message);
    }

    /**
     * The parts are joined with no separators and lastChar is cast to a char, so prefix "x=",
     * first 1, second ",", third 2 and lastChar 41 give "x=1,2)". A null prefix makes the
     * StringBuilder constructor throw NullPointerException instead.
     */
    public static void throwIllegalArgumentWithChar(int lastChar, String prefix, Object first, Object second,
            Object third) {
        throw new IllegalArgumentException(new StringBuilder(prefix).append(first).append(second).append(third)
                .append((char) lastChar).toString());
    }

    public static void throwShuttingDown(Object executor) {
        throw new RejectedExecutionException(executor + " is shutting down");
    }

    /**
     * The leading empty string makes + concatenate rather than fail to compile on Object operands,
     * and null parts print as "null".
     */
    public static void throwIllegalState(Object first, Object second, Object third, Throwable cause) {
        String message = "" + first + second + third;
        throw new IllegalStateException(message, cause);
    }

    public static void throwIllegalArgument(Object value, String prefix) {
        String message = new StringBuilder(prefix).append(value).toString();
        throw new IllegalArgumentException(message);
    }

    public static void throwProtocolException(String message) throws zzaeh {
        throw new zzaeh(message);
    }

    /**
     * The double uses Java's standard text form, so 1.5 gives prefix followed by "1.5" and NaN
     * gives "NaN".
     */
    public static void throwIllegalStateWithValue(String prefix, double value) {
        throw new IllegalStateException(new StringBuilder(prefix).append(value).toString());
    }

    /**
     * Nothing separates index from value, so prefix "bad ", index 3 and value "x" give "bad 3x".
     */
    public static void throwIllegalArgumentWithIndex(String prefix, int index, Object value) {
        String message = new StringBuilder(prefix).append(index).append(value).toString();
        throw new IllegalArgumentException(message);
    }

    public static void throwRuntime(String message, Throwable cause) {
        throw new RuntimeException(message, cause);
    }

    /**
     * The listener is left untouched whatever type holds.
     */
    @Override
    public void invoke(AnalyticsListener listener) {
        // Every event type maps to an AnalyticsListener callback whose default body does nothing.
    }

    @Override
    public void release() {
    }

    @Override
    public Object a() {
        return p2_2.e();
    }

    @Override
    public boolean b() {
        return false;
    }

    @Override
    public Object apply(Object o) {
        return null;
    }

}
