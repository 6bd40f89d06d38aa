/*
 * Empty marker interface implemented by fetch results such as ImageFetchResult.
 */
package app.image;

public interface FetchMarker {
}
