package app.util2;

import android.graphics.drawable.ColorDrawable;

/**
 * Stands in the image cache for a photo whose download is under way (failed false) or has failed
 * (failed true). Screens show their loading art for it, and ask for a failed one again.
 */
public final class PlaceholderDrawable extends ColorDrawable {
    public boolean failed;

    public PlaceholderDrawable(boolean failed) {
        super(0);
        this.failed = failed;
    }

    public boolean isFailed() {
        return failed;
    }
}
