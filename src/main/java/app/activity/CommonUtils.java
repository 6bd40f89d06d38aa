/*
 * Static helpers used by Compose and formatting code. They fold one value's hash into a running
 * int, build strings with StringBuilder, time trace sections, release Android and executor
 * resources by runtime type, and rethrow any throwable unchecked. None of them holds state.
 */
package app.activity;

import android.content.res.TypedArray;
import android.database.Cursor;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;
import android.os.SystemClock;
import android.os.Trace;

import androidx.compose.foundation.layout.PaddingValuesImpl;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.text.TextStyle;

import com.mapbox.bindgen.RecordUtils;

import app.callbacks.CallbackHub;

import app.util.Checks;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

import kotlin.KotlinNothingValueException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public abstract class CommonUtils {
    public static String unitSystemName(int value) {
        // 1 gives IMPERIAL and 2 gives METRIC. Any other value, such as 0 or 3, gives the
        // four-letter text "null", not a null reference.
        return value != 1 ? value != 2 ? "null" : "METRIC" : "IMPERIAL";
    }

    public static int hashCombineInt(int value, int prime, int multiplier) {
        // Unlike the other combiners, prime is added and multiplier multiplies. Integer.hashCode
        // is the value itself, so (5, 31, 7) gives (5 + 31) * 7 = 252; overflow wraps silently.
        return (Integer.hashCode(value) + prime) * multiplier;
    }

    public static int hashCombineLong(int value, int prime, long multiplier) {
        // Long.hashCode folds the high 32 bits into the low ones by XOR, so multiplier 1L hashes
        // to 1 and (2, 31, 1L) gives (1 + 2) * 31 = 93.
        return (java.lang.Long.hashCode(multiplier) + value) * prime;
    }

    public static int hashCombineTextStyle(int value, int prime, TextStyle multiplier) {
        // This combiner and the string, list and padding ones call hashCode on the object, so a
        // null argument throws NullPointerException.
        return (multiplier.hashCode() + value) * prime;
    }

    public static int hashCombineString(int value, int prime, String multiplier) {
        return (multiplier.hashCode() + value) * prime;
    }

    public static int hashCombineList(int value, int prime, List multiplier) {
        return (multiplier.hashCode() + value) * prime;
    }

    public static int hashCombineBoolean(int value, int prime, boolean multiplier) {
        // Boolean.hashCode is 1231 for true and 1237 for false, so (0, 31, true) gives 1231 * 31 =
        // 38161.
        return (Boolean.hashCode(multiplier) + value) * prime;
    }

    public static int hashCombinePadding(PaddingValuesImpl multiplier, int value, int prime) {
        return (multiplier.hashCode() + value) * prime;
    }

    public static long traceElapsedNanos(long offset) {
        // The trace section is closed before the clock is read, so a Trace.beginSection must
        // already be open on this thread. Example: offset 1000 with the clock at 5000 returns 4000
        // ns.
        Trace.endSection();
        return SystemClock.elapsedRealtimeNanos() - offset;
    }

    public static String buildStringsWithChar(char suffix, String value, String middle) {
        // Output order differs from parameter order: ('!', "a", "b") gives "ab!".
        return new StringBuilder(value).append(middle).append(suffix).toString();
    }

    public static String buildAppendStrings(int count, String prefix, StringBuilder sb) {
        // This appends to the caller's builder and returns its whole contents, so existing text
        // comes first: sb "n=" with (3, "x") gives "n=3x".
        sb.append(count);
        sb.append(prefix);
        return sb.toString();
    }

    public static String buildAppendLongValue(long v, String s) {
        return new StringBuilder(s).append(v).toString();
    }

    public static String buildPrefixIntChar(String prefix, int i, char c) {
        return new StringBuilder(prefix).append(i).append(c).toString();
    }

    public static String buildThreeStrings(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c).toString();
    }

    public static String buildFourStrings(StringBuilder sb, String c, String d, String a, String b) {
        // Appends in the order c, d, a, b rather than the parameter order, and mutates sb.
        sb.append(c);
        sb.append(d);
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }

    /**
     * Only the first size elements of args are formatted. If size exceeds args.length, the copy
     * is padded with nulls.
     */
    public static String buildFormattedString(Object[] args, int size, Locale locale, String format, StringBuilder sb) {
        // Arrays.copyOf throws NegativeArraySizeException for a negative size.
        sb.append(String.format(locale, format, Arrays.copyOf(args, size)));
        return sb.toString();
    }

    public static StringBuilder buildAppendStringCount(int count, String prefix, String suffix) {
        // Returns the builder rather than a string, so the caller can keep appending; (3, "n=",
        // ";") builds "n=3;".
        return new StringBuilder(prefix).append(count).append(suffix);
    }

    public static StringBuilder buildAppendFourStrings(String a, String b, String c, String d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }

    public static KotlinNothingValueException throwIfFailure(Object failure) {
        // A failed Result throws its exception here. Otherwise a new exception is returned, not
        // thrown, leaving the throw to the caller.
        kotlin.ResultKt.throwOnFailure(failure);
        return new KotlinNothingValueException();
    }

    public static void startKeyedGroup(int key, ComposerImpl composer, int index, Function2 content) {
        composer.h0(key);
        composer.b(index, content);
    }

    public static void updateCompositeKeyHash(int ref, ComposerImpl composer, Function2 reference, ComposerImpl count, Function1 update) {
        Updater.a(composer, ref, reference);
        Updater.b(count, update);
    }

    public static void closeQuietly(Cursor cursor) {
        ExecutorService cancellingExecutor;
        boolean wasInterrupted;
        try {
            // The first matching type wins, so an object that is both AutoCloseable and an
            // ExecutorService is only closed. A null argument matches no branch and reaches
            // CallbackHub.throwIllegal.
            if (cursor instanceof AutoCloseable) {
                ((AutoCloseable) cursor).close();
            } else if (cursor instanceof ExecutorService) {
                cancellingExecutor = (ExecutorService) cursor;
                // the shared common pool is never shut down
                if (cancellingExecutor != ForkJoinPool.commonPool()) {
                    boolean terminated = cancellingExecutor.isTerminated();
                    if (!terminated) {
                        // An orderly shutdown comes first, then the wait for termination repeats
                        // in one-day slices until it is reached.
                        cancellingExecutor.shutdown();
                        wasInterrupted = false;
                        while (!terminated) {
                            try {
                                terminated = cancellingExecutor.awaitTermination(1L, TimeUnit.DAYS);
                            } catch (InterruptedException e) {
                                // Only the first interrupt escalates to shutdownNow; later ones
                                // are swallowed and the wait continues.
                                if (!wasInterrupted) {
                                    cancellingExecutor.shutdownNow();
                                    wasInterrupted = true;
                                }
                            }
                        }
                        if (wasInterrupted) {
                            // The swallowed interrupt is restored for the caller once the executor
                            // has terminated.
                            Thread.currentThread().interrupt();
                        }
                    }
                }
            } else if (cursor instanceof TypedArray) {
                ((TypedArray) cursor).recycle();
            } else if (cursor instanceof MediaMetadataRetriever) {
                ((MediaMetadataRetriever) cursor).release();
            } else if ((Object) cursor instanceof MediaDrm) {
                ((MediaDrm) (Object) cursor).release();
            } else {
                CallbackHub.throwIllegal();
            }
        } catch (Throwable throwable) {
            // Any throwable from the branches, checked or not, propagates unwrapped.
            throw rethrowUnchecked(throwable);
        }
    }

    public static void appendFieldBoolean(Boolean value, StringBuilder builder, String separator) {
        builder.append(RecordUtils.fieldToString(value));
        builder.append(separator);
    }

    public static void appendFieldDouble(Double value, StringBuilder builder, String separator) {
        builder.append(RecordUtils.fieldToString(value));
        builder.append(separator);
    }

    public static void appendFieldFloat(Float value, StringBuilder builder, String separator) {
        builder.append(RecordUtils.fieldToString(value));
        builder.append(separator);
    }

    /**
     * A non-null ref is a branch that cannot be reached (Checks.unreachable throws). Null returns silently.
     */
    public static void checkNullAndReport(Object ref) {
        if (ref == null) {
            return;
        }
        Checks.unreachable();
    }

    public static void appendFourStrings(StringBuilder sb, String a, String b, String c, String d) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
    }

    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The generic cast is erased at runtime, so any throwable, checked ones included, is
        // thrown as is with no wrapping or throws clause. The method never returns; its
        // RuntimeException return type lets callers write throw rethrowUnchecked(t), as
        // closeQuietly does.
        throw (T) thrown;
    }
}
