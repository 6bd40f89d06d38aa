/*
 * Creates a Fetcher for the given data, request options and marker.
 */
package app.image;

import app.lazy.Marker;

import app.request.RequestOptions;

public interface ImageFetcherFactory {
    Fetcher create(Object obj, RequestOptions options, Marker marker);
}
