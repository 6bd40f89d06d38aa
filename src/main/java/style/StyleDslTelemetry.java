/*
 * Holds one telemetry event named style/dsl, created once when the class loads.
 */
package style;

import com.mapbox.maps.module.TelemetryEvent;

public abstract class StyleDslTelemetry {
   public static final TelemetryEvent event = TelemetryEvent.Companion.create("style/dsl");
}
