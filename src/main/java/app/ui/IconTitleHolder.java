/*
 * Looks up the icon and title views once from a row view by ViewIds, so later code reads the
 * fields instead of searching again.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.res.ids.ViewIds;

public class IconTitleHolder {
    public final ImageView icon;
    public final TextView title;

    public IconTitleHolder(View view) {
        this.icon = (ImageView) view.findViewById(ViewIds.Icon);
        this.title = (TextView) view.findViewById(ViewIds.Title);
    }
}
