// Stand-in for a Mapbox gestures library detector (see DoubleTapGesture): holds its settings only.
package gestures;

import android.content.Context;

public class ShoveGesture extends DoubleTapGesture {
    public float shoveThreshold;
    public float shoveSpeed;

    public ShoveGesture(Context context, Object manager) {
        super(context, manager);
    }
}
