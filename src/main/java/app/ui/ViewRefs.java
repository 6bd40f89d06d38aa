/*
 * Walks a view tree once and stores references to the form's widgets found by id: the content
 * group, the scroll view, the phone and password fields and three buttons. Fields whose id is not
 * found keep their earlier value, because nothing is reset before the walk.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import app.res.ids.ViewIds;
import util.PhoneEditTextExt;
import util.XScrollView2;

public final class ViewRefs {
    public ViewGroup content;
    public EditText password;
    public PhoneEditTextExt phone;
    public Button getPasswordButton;
    public Button addButton;
    public XScrollView2 scroll;
    public Button noPasswordButton;

    public void findViews(final ViewGroup group) {
        // Children are scanned from last to first, so when an id occurs twice within one group,
        // the child with the lower index is assigned last and wins.
        int i = group.getChildCount() - 1;

        while (-1 < i) {
            final View child = group.getChildAt(i);
            final int id = child.getId();
            if (id == ViewIds.Content) {
                // Content is both stored and searched, since the other widgets can sit inside it.
                this.findViews(this.content = (ViewGroup) child);
            } else if (id == ViewIds.Scroll) {
                this.scroll = (XScrollView2) child;
                // Only the scroll view's first child is searched, and it must be a ViewGroup.
                final View scrollChild = this.scroll.getChildAt(0);
                this.findViews((ViewGroup) scrollChild);
            } else if (id == ViewIds.Phone) {
                this.phone = (PhoneEditTextExt) child;
            } else if (id == ViewIds.GetPassword) {
                this.getPasswordButton = (Button) child;
            } else if (id == ViewIds.Password) {
                this.password = (EditText) child;
            } else if (id == ViewIds.Add) {
                this.addButton = (Button) child;
            } else if (id == ViewIds.NoPasswordButton) {
                this.noPasswordButton = (Button) child;
            } else if (child instanceof ViewGroup) {
                this.findViews((ViewGroup) child);
            }

            --i;
        }

    }
}
