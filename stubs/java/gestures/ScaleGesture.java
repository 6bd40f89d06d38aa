// Stand-in for a Mapbox gestures library detector (see DoubleTapGesture): holds its settings only.
package gestures;

import android.content.Context;

public class ScaleGesture extends DoubleTapGesture {
    public ScaleGesture(Context context, Object manager) {
        super(context, manager);
    }
}
