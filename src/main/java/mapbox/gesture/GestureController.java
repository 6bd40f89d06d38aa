package mapbox.gesture;

import app.ui.PanelLayoutManager;

/**
 * The map's gestures plugin: the gesture manager whose detectors turn the driver's touches into
 * camera moves. A screen clears a detector's listener to turn that gesture off.
 */
public class GestureController {
    public final PanelLayoutManager gesturesManager;

    public GestureController(PanelLayoutManager gesturesManager) {
        this.gesturesManager = gesturesManager;
    }
}
