// Stand-in for the Mapbox gestures plugin's settings builder (GesturesSettings.Builder), under the
// shortened name and field names its copied attribute parser (app/ui5/Configurator) writes.
package mb;

import com.mapbox.maps.ScreenCoordinate;
import com.mapbox.maps.plugin.ScrollMode;

public class Do {
    public boolean a, b, c, d, e;
    public ScrollMode f;
    public boolean g, h, i;
    public ScreenCoordinate j;
    public boolean k, l, m, n, o;
    public float p;
    public boolean q;
}
