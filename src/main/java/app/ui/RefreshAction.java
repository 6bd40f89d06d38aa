/*
 * An action bar action that reloads a WebView and offers a refresh title and icon.
 */
package app.ui;

import android.view.View;
import android.webkit.WebView;

import com.markupartist.android.widget.ActionBar;
import app.util2.ErrorReporter;
import app.res.ids.StringRes;
import app.res.ids.DrawableResources;

public final class RefreshAction implements ActionBar.Action {
    public final int mode;
    public final WebView webView;

    /**
     * mode changes no result: every method returns or does the same for any value.
     */
    public RefreshAction(WebView webView, int mode) {
        this.mode = mode;
        this.webView = webView;
    }

    @Override // ActionBar.Action
    public final int getTitleResId() {
        switch (this.mode) {
            case 0:
                return StringRes.Refresh;
            default:
                return StringRes.Refresh;
        }
    }

    @Override // ActionBar.Action
    public final int getIconResId() {
        switch (this.mode) {
            case 0:
                return DrawableResources.action_refresh;
            default:
                return DrawableResources.action_refresh;
        }
    }

    @Override // ActionBar.Action
    public final void performAction(View view) {
        switch (this.mode) {
            case 0:
                // ErrorReporter.onViewAction is called with 8 and the clicked view before the page
                // is reloaded.
                ErrorReporter.onViewAction(8, view);
                this.webView.reload();
                return;
            default:
                ErrorReporter.onViewAction(8, view);
                this.webView.reload();
                return;
        }
    }
}
