package app.lazy

/** A value held by the memory cache (app.nav.CacheEntry), weakly kept after it is evicted. */
interface CachedValue
