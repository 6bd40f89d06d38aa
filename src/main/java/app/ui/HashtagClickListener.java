/*
 * Passes the tag with a leading # (for example, sale becomes #sale) together with the url to the
 * activity's openHashtag on click.
 */
package app.ui;

import activities.AdActivity;

import android.view.View;

import app.util2.ClickActionObserver;

public final class HashtagClickListener extends ClickActionObserver {
    public final AdActivity activity;
    public final String tag;
    public final String url;

    public HashtagClickListener(AdActivity adActivity, String tag, String url) {
        this.activity = adActivity;
        this.tag = tag;
        this.url = url;
    }

    @Override
    public final void onViewClicked(View view) {
        StringBuilder sb = TextBuffers.builder;
        // The builder is shared, so it is cleared before use.
        sb.setLength(0);
        String hashtag = sb.append('#').append(this.tag).toString();
        this.activity.openHashtag(hashtag, this.url);
    }
}
