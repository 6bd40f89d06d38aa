// Stand-in for the Coil image loader's cache policy: whether a request reads and writes a cache.
package app.lifecycle2;

public enum CacheMode {
    ENABLED
}
