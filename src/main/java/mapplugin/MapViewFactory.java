/*
 * Map plugin that creates a View for a MapView from attributes and pixel ratio, and removes views.
 */
package mapplugin;

import android.util.AttributeSet;
import android.view.View;

import com.mapbox.maps.MapView;

public interface MapViewFactory  extends MapPlugin {

    View createView(MapView mapView, AttributeSet set,float pixelRatio);

    void removeView(View view);
}
