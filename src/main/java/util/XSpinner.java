/*
 * Keeps the measured height of a Spinner even. When opening the native popup throws, it reports
 * the error and shows the choices in a single-choice dialog owned by the activity instead. The
 * fallback reads the adapter, the prompt and the current selection, and relies on host to supply
 * the activity.
 */
package util;

import activities.BaseActivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import androidx.appcompat.app.XAlertController;
import androidx.appcompat.app.XAlertDialog;

import app.ui.CancelDialogListener;
import app.ui.DialogClickListener;

import app.util2.AppHelpers;
import app.util2.ErrorReporter;
import app.util2.Marker;
import app.util2.SpinnerAdapterWrapper;
import app.util2.TypefaceHelper;

import app.res.ids.StringRes;

@SuppressLint("AppCompatCustomView")
public class XSpinner extends Spinner {

    /**
     * The fallback casts this to BaseActivity and uses it to dismiss dialogs, build the dialog and
     * hold it as currentDialog.
     */
    public Marker host;

    public XSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int measuredHeight = getMeasuredHeight();
        // An odd height is raised by one, so 47 becomes 48; the width stays as measured.
        if ((measuredHeight & 1) == 1) {
            setMeasuredDimension(getMeasuredWidth(), measuredHeight + 1);
        }
    }

    @Override
    public final boolean performClick() {
        try {
            return super.performClick();
        } catch (Throwable e) {
            ErrorReporter.report(e);
            // fall back to a single-choice dialog when the native popup fails
            final BaseActivity activity = (BaseActivity) this.host;
            final SpinnerAdapter adapter = getAdapter();
            // Without an adapter there are no choices to list, and no dialog is built.
            if (adapter != null) {
                activity.dismissDialogs();
                try {
                    XAlertDialog.Builder builder = activity.createDialogBuilder(0);
                    XAlertController.AlertParams params = builder.getParams();
                    final boolean showTitle;
                    {
                        final CharSequence prompt = getPrompt();
                        // A title is set only for a nonempty prompt, and only then is the title
                        // padding adjusted below.
                        if ((prompt == null) || (prompt.length() == 0)) {
                            showTitle = false;
                        } else {
                            params.setTitle(prompt);
                            showTitle = true;
                        }
                    }

                    SpinnerAdapterWrapper wrapper = new SpinnerAdapterWrapper(adapter);

                    int itemIndex = getSelectedItemPosition();

                    DialogClickListener listener = new DialogClickListener(8, activity, this);
                    params.setAdapter(wrapper);
                    params.setOnClickListener(listener);
                    // The current selection is shown as checked; the click listener receives the
                    // activity and this spinner.
                    params.setCheckedItem(itemIndex);
                    params.setSingleChoice(true);
                    params.setOnCancelListener(new CancelDialogListener(activity, 0));
                    params.setCancelable(true);

                    XAlertDialog dialog = builder.create();
                    activity.currentDialog = dialog;
                    // Back cancels the dialog, but an outside touch does not.
                    dialog.setCanceledOnTouchOutside(false);
                    if (showTitle) {
                        AppHelpers.fixTitlePadding(dialog);
                    }
                    TypefaceHelper.resetDialogTypeface(dialog);
                    AppHelpers.setupListView(dialog);
                } catch (Throwable e1) {
                    // If building the dialog also fails, that error is reported and a generic
                    // try-again message is shown.
                    ErrorReporter.report(e1);
                    activity.showStringResource(StringRes.ErrorTryAgain);
                }
            }
            // The click counts as handled in every fallback case, including when no adapter is
            // set.
            return true;
        }
    }
}
