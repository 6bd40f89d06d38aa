// Stand-in for a Mapbox gestures library detector (see DoubleTapGesture): holds its settings only.
package gestures;

import android.content.Context;

public class RotateGesture extends DoubleTapGesture {
    public float spanThreshold;

    public RotateGesture(Context context, Object manager) {
        super(context, manager);
    }
}
