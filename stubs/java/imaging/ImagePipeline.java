// Stand-in for the image-loading library's loader (the one whose request internals the country-flag
// list had copied): runs a request through the small imageload.ImageLoader stand-in.
package imaging;

import android.content.Context;

import imageload.ImageLoader;
import requests.ImageJob;

public class ImagePipeline {
    public final Context context;

    public ImagePipeline(Context context) {
        this.context = context;
    }

    /** Fetches the request's image into its target; the result reaches the request's listener. */
    public static Object execute(ImagePipeline pipeline, ImageJob job) {
        ImageLoader.load(pipeline.context, job.url, job.target, job.listener);
        return null;
    }
}
