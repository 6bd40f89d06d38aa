// Stand-in for Mapbox Common's MapboxTracing (tracing off): only the members the app's code calls.
package com.mapbox.common;

public final class MapboxTracing {
    public static final MapboxTracing INSTANCE = new MapboxTracing();
    private boolean platformTracingEnabled;

    private MapboxTracing() {
    }

    public boolean getPlatformTracingEnabled() {
        return platformTracingEnabled;
    }

    public void setPlatformTracingEnabled(boolean enabled) {
        platformTracingEnabled = enabled;
    }
}
