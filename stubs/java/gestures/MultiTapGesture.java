// Stand-in for a Mapbox gestures library detector (see DoubleTapGesture): holds its settings only.
package gestures;

import android.content.Context;

public class MultiTapGesture extends DoubleTapGesture {
    public float movementThreshold;
    public long tapTimeout;

    public MultiTapGesture(Context context, Object manager) {
        super(context, manager);
    }
}
