/*
 * Style-loaded callback whose kind picks the receiver of the loaded Style: kind 0 goes to a
 * StyleCallback, kind 1 to a static MapController handler, and any other value to a static
 * MapboxMap handler.
 */
package mapplugin;

import mapbox.gesture.StyleCallback;

import com.mapbox.maps.MapController;
import com.mapbox.maps.MapboxMap;
import com.mapbox.maps.Style;

public final class StyleLoadedAction implements Style.OnStyleLoaded {
    public final Object target;
    public final int kind;

    public StyleLoadedAction(Object target,int kind) {
        this.kind = kind;
        this.target = target;
    }


    public void onStyleLoaded(Style ts) {
        switch (this.kind){
            case 0 ->{
                StyleCallback callback = (StyleCallback) this.target;
                // Throws NullPointerException on a null style before the callback runs.
                ts.getClass();
                callback.invoke(ts);
            }
            case 1 ->MapController.e((MapController) this.target,ts);
            default ->  MapboxMap.f((MapboxMap) this.target,ts);
        }
    }
}
