package app.ui;

import android.view.View;
import android.widget.TextView;

import app.model2.AppEntry;
import app.res.ids.StringRes;
import app.res.ids.ViewIds;
import app.util2.ErrorReporter;

/**
 * A navigator row: icon and title, and a comment line that tells why the app cannot be chosen yet.
 * Status 0 and 3 (not installed, or not usable as installed) ask to install it, status 2 (needs a
 * newer Android) says it is not supported; any other status shows no comment.
 */
public class StatusViewHolder extends IconTitleHolder {
    public final TextView comment;

    public StatusViewHolder(View view) {
        super(view);
        this.comment = (TextView) view.findViewById(ViewIds.Comment);
    }

    public void bind(AppEntry entry) {
        int text;
        switch (entry.status) {
            case 0:
            case 3:
                text = StringRes.Install;
                break;
            case 2:
                text = StringRes.NavigatorNotSupported;
                break;
            default:
                text = 0;
        }
        if (text == 0) {
            ErrorReporter.setVisibility(View.GONE, comment);
        } else {
            comment.setText(text);
            ErrorReporter.setVisibility(View.VISIBLE, comment);
        }
    }
}
