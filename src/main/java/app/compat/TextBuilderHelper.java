/*
 * String-building helpers that append values to a StringBuilder, mostly formatting each value
 * through RecordUtils.fieldToString followed by a separator or suffix, plus a few one-line bridges
 * for media, camera and views. Some helpers return the whole builder text via toString, others
 * return nothing and leave the result in the caller's builder. Parameter order differs between
 * helpers, so check each signature before swapping one for another.
 */
package app.compat;

import android.net.Uri;
import android.widget.TextView;

import androidx.camera.core.CameraControl;
import androidx.media3.common.Format;
import androidx.media3.extractor.TrackOutput;

import com.mapbox.bindgen.RecordUtils;
import com.mapbox.geojson.Point;

import java.util.List;

import app.util2.ErrorReporter;

public abstract class TextBuilderHelper {

    public static void appendEncodedUri(StringBuilder sb, String str1, String str2) {
        // Uri.encode percent-escapes str2 before appending while str1 goes in as is, e.g. ("q=",
        // "a b") appends "q=a%20b".
        sb.append(str1)
                .append(Uri.encode(str2));
    }

    public static void appendListField(List field, StringBuilder sb, String str) {
        sb.append(RecordUtils.fieldToString(field))
                .append(str);
    }

    public static void appendBooleanField(boolean field, StringBuilder sb, String str) {
        sb.append(RecordUtils.fieldToString(field))
                .append(str);
    }

    public static String concatStrings(String str1, String str2) {
        // new StringBuilder(null) throws NullPointerException when str1 is null, unlike
        // concatPlain, which yields "null" followed by str2.
        return new StringBuilder(str1)
                .append(str2)
                .toString();
    }

    public static float mapFloatRange(float value, float min, float len, float dest) {
        // Scales the offset from min by len and shifts it by dest, e.g. value 5, min 2, len 3,
        // dest 1 gives (5 - 2) * 3 + 1 = 10.
        return (value - min) * len + dest;
    }

    public static String concatIntSuffix(int value, String str) {
        // str comes first and the number after it, e.g. (7, "x=") gives "x=7".
        return new StringBuilder(str)
                .append(value)
                .toString();
    }

    public static String buildIntField(int field, String str, StringBuilder sb) {
        // Returns everything in sb, including text appended before this call, not only the new
        // field and suffix.
        return sb.append(RecordUtils.fieldToString(field))
                .append(str)
                .toString();
    }

    public static String buildLongField(long field, String str, StringBuilder sb) {
        return sb.append(RecordUtils.fieldToString(field))
                .append(str)
                .toString();
    }

    public static String formatIntPair(String prefix, int first, int second, String sep) {
        // Writes both ints in decimal around sep, e.g. ("size ", 3, "x", 4) gives "size 3x4".
        return new StringBuilder(prefix).append(first).append(sep).append(second).toString();
    }

    public static String concatPlain(String str1, String str2) {
        return str1 + str2;
    }

    public static String buildStringField(String field, StringBuilder sb, String str) {
        return sb.append(RecordUtils.fieldToString(field))
                .append(str)
                .toString();
    }

    public static String appendCharSuffix(StringBuilder sb, String str, char ch) {
        return sb.append(str).append(ch).toString();
    }

    public static String appendTwoStrings(StringBuilder builder, String str1, String str2) {
        return builder.append(str1).append(str2).toString();
    }

    public static String buildListField(java.util.List list, StringBuilder builder, String suffix) {
        return builder.append(RecordUtils.fieldToString(list)).append(suffix).toString();
    }

    public static String buildBooleanField(boolean flag, StringBuilder builder, String suffix) {
        return builder.append(RecordUtils.fieldToString(flag)).append(suffix).toString();
    }

    public static StringBuilder newBuilderWith(String value) {
        return new StringBuilder().append(value);
    }

    public static void appendDoubleField(double value, StringBuilder builder, String suffix) {
        builder.append(RecordUtils.fieldToString(value)).append(suffix);
    }

    public static void appendFloatField(float value, StringBuilder builder, String suffix) {
        builder.append(RecordUtils.fieldToString(value)).append(suffix);
    }

    /**
     * Unlike the neighbouring field helpers, the suffix parameter comes before the builder here.
     */
    public static void appendIntFieldFirst(int value, String suffix, StringBuilder builder) {
        builder.append(RecordUtils.fieldToString(value)).append(suffix);
    }

    public static void appendLongFieldFirst(long value, String suffix, StringBuilder builder) {
        builder.append(RecordUtils.fieldToString(value)).append(suffix);
    }

    public static void emitFormat(Format.Builder builder, TrackOutput output) {
        // Builds a Format from the builder's current fields and hands it to the track output as
        // that track's format.
        output.format(new Format(builder));
    }

    public static void appendPointField(Point point, StringBuilder builder, String suffix) {
        builder.append(RecordUtils.fieldToString(point)).append(suffix);
    }

    public static void setTextAndTag(Integer code, TextView view, Integer info) {
        // The Integer is unboxed and resolved as a string resource id through setText(int); a null
        // code throws NullPointerException.
        view.setText(code);
        view.setTag(info);
    }

    public static void appendIntegerField(Integer value, StringBuilder builder, String suffix) {
        builder.append(RecordUtils.fieldToString(value)).append(suffix);
    }

    public static void appendLongObjectField(Long value, StringBuilder builder, String suffix) {
        builder.append(RecordUtils.fieldToString(value)).append(suffix);
    }

    public static void appendStringField(String value, StringBuilder builder, String suffix) {
        builder.append(RecordUtils.fieldToString(value)).append(suffix);
    }

    public static void failCapture(String msg, ErrorReporter reporter) {
        // Wraps msg in an OperationCanceledException and passes it to the reporter instead of
        // throwing it.
        reporter.report(new CameraControl.OperationCanceledException(msg));
    }

    public static void appendIntPairWithText(StringBuilder builder, int first, String mid, int second, String suffix) {
        // Numbers go in as decimal text, e.g. (3, "x", 4, "") appends "3x4".
        builder.append(first).append(mid).append(second).append(suffix);
    }

    public static void appendTextIntPair(StringBuilder builder, String prefix, int first, String sep, int second) {
        builder.append(prefix).append(first).append(sep).append(second);
    }

    public static void appendLongWithText(StringBuilder builder, String prefix, long value, String suffix) {
        // prefix and suffix surround the decimal value, e.g. ("id=", 42L, ";") appends "id=42;".
        builder.append(prefix).append(value).append(suffix);
    }
}
