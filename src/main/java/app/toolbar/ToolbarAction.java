/*
 * Wraps one Toolbar operation in a Runnable: action 0 collapses the expanded action view, and
 * every other value invalidates the menu.
 */
package app.toolbar;

import androidx.appcompat.widget.Toolbar;

public final class ToolbarAction implements Runnable {
    public final int action;
    public final Toolbar toolbar;

    public ToolbarAction(Toolbar toolbar, int action) {
        this.action = action;
        this.toolbar = toolbar;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                this.toolbar.collapseActionView();
                return;
            // Negative and any other unexpected action values also invalidate the menu.
            default:
                this.toolbar.invalidateMenu();
                return;
        }
    }
}
