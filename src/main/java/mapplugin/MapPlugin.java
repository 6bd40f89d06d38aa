/*
 * Contract for map plugins kept by MapCameraManager: initialize, cleanup and a MapListener
 * hand-off.
 */
package mapplugin;

import map.MapListener;

public interface MapPlugin {
    void initialize();

    void cleanup();

    void onDelegateProvider(MapListener provider);
}
