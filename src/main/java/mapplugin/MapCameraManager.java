/*
 * Keeps map plugins by id in insertion order, along with listener sets for camera, style,
 * lifecycle and size events. This class drives two of them: each camera change fans out to every
 * CameraChangeListener, and a zoom-mode change starts or stops each plugin that also implements
 * LifecycleObserver2. The listener sets are copy-on-write, so an iteration works on a snapshot and
 * tolerates concurrent adds and removes; adding a listener that is already present has no effect.
 */
package mapplugin;

import enums.EnumOrdinals;

import style.StyleData;

import app.res.ids.RequestViews;

import com.mapbox.maps.CameraState;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import kotlin.Pair;

public final class MapCameraManager {
    public final RequestViews delegate;
    public final CopyOnWriteArraySet cameraListeners;
    public final CopyOnWriteArraySet styleListeners;
    /**
     * Insertion-ordered, so lifecycle callbacks reach plugins in the order they were added.
     */
    public final LinkedHashMap pluginMap;
    public Pair pendingCameraPair;
    public StyleData pendingStyle;
    public final CopyOnWriteArraySet lifecycleListeners;
    public int zoomMode;
    public final CopyOnWriteArraySet sizeListeners;

    public MapCameraManager(RequestViews delegate) {
        this.delegate = delegate;
        // Starts at 2, so a first call with any other value counts as a change.
        this.zoomMode = 2;
        this.pluginMap = new LinkedHashMap();
        this.cameraListeners = new CopyOnWriteArraySet();
        this.styleListeners = new CopyOnWriteArraySet();
        this.lifecycleListeners = new CopyOnWriteArraySet();
        this.sizeListeners = new CopyOnWriteArraySet();
    }

    public final void notifyCameraChanged(CameraState cs) {
        // Throws NullPointerException on a null state before any listener runs; the five values
        // are read from the state again for each listener.
        cs.getClass();
        Iterator iterator = this.cameraListeners.iterator();

        while(iterator.hasNext()) {
            Object element = iterator.next();
            CameraChangeListener listener = (CameraChangeListener)element;
            listener.onCameraChanged(cs.getCenter(), cs.getPadding(), cs.getZoom(), cs.getPitch(), cs.getBearing());
        }

    }

    public final void setZoomMode(int value) {
        // An unchanged value returns at once, so repeating the current mode sends no lifecycle
        // calls; ordinals other than 0 and 1 update the field without calling any plugin.
        if (value != this.zoomMode) {
            this.zoomMode = value;
            int state = value;
            Iterator iterator;
            Object element;
            MapPlugin observer;
            // ordinal 0 starts the lifecycle-aware plugins, ordinal 1 stops them
            switch (EnumOrdinals.ordinal(state)) {
                case 0:
                    iterator = this.pluginMap.values().iterator();

                    while(iterator.hasNext()) {
                        element = iterator.next();
                        observer = (MapPlugin)element;
                        if (observer instanceof LifecycleObserver2) ((LifecycleObserver2)observer).onStart();
                        }
                    break;
                case 1:
                    iterator = this.pluginMap.values().iterator();

                    while(iterator.hasNext()) {
                        element = iterator.next();
                        observer = (MapPlugin)element;
                        if (observer instanceof LifecycleObserver2) ((LifecycleObserver2)observer).onStop();
                    }
            }

        }
    }
}
