package app.tasks;

import java.util.Map;

/**
 * Plain mutable holder with no validation. Fields stay zero, false or null until they are set.
 */
public final class ConfigData {
    public String token;
    public String endpoint;
    public String userId;
    public boolean sound;
    public boolean vibrate;
    public boolean debug;
    public int retryCount;
    public long timeoutMillis;
    public boolean notifyOnChange;
    public boolean autoStart;
    public Map extras;
    public int version;
    public boolean isTracking;
    public long lastSyncMillis;
}
