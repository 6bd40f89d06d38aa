// Stand-in for a Mapbox gestures library detector (see DoubleTapGesture): holds its settings only.
package gestures;

import android.content.Context;

public class PinchGesture extends DoubleTapGesture {
    public float pinchSpeed;

    public PinchGesture(Context context, Object manager) {
        super(context, manager);
    }
}
