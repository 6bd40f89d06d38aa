package app.ui;

import routing.RouteRequest;

/**
 * Route host callbacks. Each call receives the RouteRequest that produced it.
 */
public interface RouteCallback extends ActivityHost {
    void onPointReached(double latitude, double longitude, int zoom, RouteRequest request);

    void onSuggestionClicked(Suggestion item, RouteRequest request);
}
