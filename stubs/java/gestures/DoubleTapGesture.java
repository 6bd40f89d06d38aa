// Stand-in for the Mapbox gestures library's detectors (a device input engine, not rebuilt): the base the app's
// gesture set (app.ui.PanelLayoutManager kind 2) builds its detectors on; they hold their settings and detect nothing.
package gestures;

import android.content.Context;

public class DoubleTapGesture {
    public final Context context;
    /** The gesture manager that built this detector. */
    public final Object manager;
    public float minSpan;
    /** Who hears the detected gestures; a map clears it to turn one gesture off. */
    public Object listener;

    public DoubleTapGesture(Context context, Object manager) {
        this.context = context;
        this.manager = manager;
    }
}
