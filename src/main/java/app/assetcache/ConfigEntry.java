package app.assetcache;

/**
 * One image the driver service loads into the image cache: the name the screens know it by (an ad's or a choice's
 * id), the cache file's name, its URL, whether it is a notification's icon (kept alone under the app's "image"
 * directory), and the attempts made so far.
 */
public final class ConfigEntry {
    public final String name;
    public final String path;
    public final String url;
    public final boolean enabled;
    public int count;

    public ConfigEntry(String name, String path, String url, boolean enabled) {
        this.name = name;
        this.path = path;
        this.url = url;
        this.enabled = enabled;
    }

    public String getName() {
        return name;
    }
}
