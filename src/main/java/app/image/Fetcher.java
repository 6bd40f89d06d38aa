package app.image;

import coroutine.Continuation2;

/**
 * Implementations here return a ContextOwner or an ImageFetchResult.
 */
public interface Fetcher {
    Object fetch(Continuation2 continuation);
}
