/*
 * Recycles DialogParams through a shared list used as a stack. obtain and obtainCopy pop the last
 * entry when there is one and otherwise allocate, while DialogParams.reset pushes cleared
 * instances back. formatWithHighlight builds text from a string resource and sets the base
 * typeface on the inserted argument before obtaining params for it. Because reset cleared every
 * popped instance, a popped object starts out with default fields.
 */
package app.sound;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.ArrayList;

import app.util2.ErrorReporter;
import app.util2.TypefaceHelper;

public abstract class DialogParamsPool {

    /**
     * A plain ArrayList whose size cap of 10 is enforced only in reset.
     */
    public static final ArrayList POOL = new ArrayList();

    public static final DialogParams obtain(CharSequence text) {
        ArrayList pool = POOL;

        if (pool.size() > 0) {
            // Removing the last element pops without shifting any other entries.
            DialogParams params = (DialogParams) pool.remove(pool.size() - 1);
            params.text = text;
            return params;

        } else {
            return new DialogParams(text);
        }
    }

    public static final DialogParams formatWithHighlight(int resId, String highlight, Resources res) {

        String formatted = res.getString(resId, new Object[]{highlight});
        Typeface typeface = TypefaceHelper.baseTypeface;
        CharSequence text;

        // Without a base typeface, the formatted string is used as it is, with no span.
        if (typeface != null) {
            SpannableString spannable = new SpannableString(formatted);
            // The span covers the first occurrence of highlight. For "Leave Rome?" with highlight
            // "Rome", start is 6 and end is 10.
            int start = TextUtils.indexOf(formatted, highlight);
            int end = highlight.length() + start;
            // Text inserted at either edge is not styled.
            spannable.setSpan(ErrorReporter.typefaceSpan(typeface), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text = spannable;
        } else {
            text = formatted;
        }

        return obtain(text);
    }

    public static final DialogParams obtainCopy(DialogParams source) {
        ArrayList pool = POOL;

        DialogParams copy;
        if (pool.size() > 0) {
            int last = pool.size() - 1;
            copy = (DialogParams) pool.remove(last);
            copy.text = source.text;
        } else {
            copy = new DialogParams(source.text);
        }

        // From here on, each field is copied only when it is set in source, meaning non-null, or
        // non-zero for the two resource ids. Text is taken even when it is null.
        Notice viewHolder = source.viewHolder;
        if (viewHolder != null) {
            copy.viewHolder = viewHolder;
        }

        String value = source.message;
        if (value != null) {
            copy.message = value;
        }

        DialogInterface.OnClickListener listener = source.positiveListener;
        if (listener != null) {
            copy.positiveListener = listener;
        }

        listener = source.negativeListener;
        if (listener != null) {
            copy.negativeListener = listener;
        }

        listener = source.neutralListener;
        if (listener != null) {
            copy.neutralListener = listener;
        }

        value = source.positiveText;
        if (value != null) {
            copy.positiveText = value;
        }

        value = source.negativeText;
        if (value != null) {
            copy.negativeText = value;
        }

        value = source.neutralText;
        if (value != null) {
            copy.neutralText = value;
        }

        int number = source.iconRes;
        if (number != 0) {
            copy.iconRes = number;
        }
        number = source.titleRes;
        if (number != 0) {
            copy.titleRes = number;
        }

        return copy;
    }
}
