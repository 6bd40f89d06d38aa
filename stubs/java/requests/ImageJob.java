// Stand-in for the image-loading library's request: what to fetch, where it goes, who hears of it.
package requests;

import android.widget.ImageView;

import imageload.ImageLoader;

public class ImageJob {
    public final String url;
    public final ImageView target;
    public final ImageLoader.Listener listener;

    public ImageJob(String url, ImageView target, ImageLoader.Listener listener) {
        this.url = url;
        this.target = target;
        this.listener = listener;
    }
}
