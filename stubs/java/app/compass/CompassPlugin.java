// Stand-in for Mapbox Maps' compass plugin: its settings, click listeners and the camera it follows; nothing is
// drawn.
package app.compass;

import com.mapbox.geojson.Point;
import com.mapbox.maps.EdgeInsets;
import com.mapbox.maps.ImageHolder;

import java.util.concurrent.CopyOnWriteArraySet;

public class CompassPlugin {
    public Settings settings = new Settings.Builder().build();
    public final CopyOnWriteArraySet<Object> clickListeners = new CopyOnWriteArraySet<>();
    public double bearing;
    public final Config config = new Config();
    public final CompassView compassView = new CompassView();
    /** The camera plugin that eases the map to north; null when the map has none. */
    public app.map.animation.CameraAnimationListener cameraAnimations;
    /** The map whose camera is set directly when there is no camera plugin. */
    public com.mapbox.maps.MapboxMap mapCameraManager;

    public void applySettings() {
    }

    public void updateCamera(Point center, EdgeInsets padding, double zoom, double pitch, double bearing) {
        this.bearing = bearing;
    }

    public static final class Settings {
        public final boolean enabled;
        public final boolean clickable;
        public final float marginLeft;
        public final float marginTop;
        public final float marginRight;
        public final float marginBottom;
        public final ImageHolder image;

        private Settings(Builder b) {
            enabled = b.enabled;
            clickable = b.clickable;
            marginLeft = b.marginLeft;
            marginTop = b.marginTop;
            marginRight = b.marginRight;
            marginBottom = b.marginBottom;
            image = b.image;
        }

        public Builder toBuilder() {
            Builder b = new Builder();
            b.enabled = enabled;
            b.clickable = clickable;
            b.marginLeft = marginLeft;
            b.marginTop = marginTop;
            b.marginRight = marginRight;
            b.marginBottom = marginBottom;
            b.image = image;
            return b;
        }

        public static final class Builder {
            public boolean enabled = true;
            public boolean clickable = true;
            public float marginLeft = 4f;
            public float marginTop = 4f;
            public float marginRight = 4f;
            public float marginBottom = 4f;
            public ImageHolder image;

            public Settings build() {
                return new Settings(this);
            }
        }
    }

    /** The fade settings its alpha animation reads. */
    public static final class Config {
        public float fadeThreshold;
    }

    /** The compass view: it only keeps its alpha (nothing is drawn). */
    public static final class CompassView {
        public float alpha = 1f;

        public void setCompassAlpha(float alpha) {
            this.alpha = alpha;
        }
    }
}
