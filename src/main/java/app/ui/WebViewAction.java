/*
 * An action bar action with the launch icon and the LaunchBrowser title. When pressed, it passes
 * the WebView's current URL to the owner's openUri with 2 as the first argument.
 */
package app.ui;

import android.view.View;
import android.webkit.WebView;

import com.markupartist.android.widget.ActionBar;

import app.res.ids.DrawableResources;
import app.res.ids.StringRes;

public final class WebViewAction implements ActionBar.Action {
   public final WebViewBaseActivity owner;
   public final int actionId;
   public final WebView webView;

   public WebViewAction(WebViewBaseActivity owner, WebView webView) {
      this.owner = owner;
      this.actionId = DrawableResources.action_launch;
      this.webView = webView;
   }

   @Override
   public final int getTitleResId() {
      return StringRes.LaunchBrowser;
   }

   @Override
   public final int getIconResId() {
      return this.actionId;
   }

   @Override
   public final void performAction(View target) {
      String urlStr = this.webView.getUrl();
      // A null or empty URL does nothing; only a non-empty one is opened.
      if (urlStr != null) {
         urlStr = urlStr.length() > 0 ? urlStr : null;
         if (urlStr != null) {
            this.owner.openUri(2, urlStr);
         }
      }
   }
}
