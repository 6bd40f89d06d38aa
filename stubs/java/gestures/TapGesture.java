// Stand-in for a Mapbox gestures library detector (see DoubleTapGesture): holds its settings only.
package gestures;

import android.content.Context;

public class TapGesture extends DoubleTapGesture {
    public TapGesture(Context context, Object manager) {
        super(context, manager);
    }
}
