/*
 * Clickable span that draws its text underlined in the given color and opens its URL through a
 * RegisterActivity when tapped.
 */
package app.ui;

import activities.BaseActivity;
import activities.RegisterActivity;

import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public final class LinkSpan extends ClickableSpan {
    public final String url;
    public final RegisterActivity activity;
    public final int linkColor;

    public LinkSpan(String url, RegisterActivity activity, int linkColor) {
        this.url = url;
        this.activity = activity;
        this.linkColor = linkColor;
    }

    @Override
    public final void onClick(View widget) {
        String url = this.url;
        if (Uri.parse(url).getScheme() == null) {
            // TextBuffers.shared is a shared builder, so it is cleared first; toString copies the
            // result out.
            StringBuilder builder = TextBuffers.shared;
            builder.setLength(0);
            builder.append("http://").append(url);
            url = builder.toString();
        }
        BaseActivity activity = this.activity;
        // Dialogs are dismissed only when openUri returns 0.
        if (activity.openUri(0, url) == 0) {
            activity.dismissDialogs();
        }
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        ds.setColor(linkColor);
        ds.setUnderlineText(true);
    }
}
