package app.ui;

import app.download2.City;

/**
 * Hosts of an address map and search: a point picked on the map (with the city found there, if any) and a
 * suggestion picked from the search list.
 */
public interface RouteCallback extends ActivityHost {
    void onPointReached(double latitude, double longitude, int zoom, City city);

    void onSuggestionClicked(SearchAdapter adapter, City item);
}
