package app.download2;

import search.SearchCategory;

/**
 * Wraps a single SearchCategory request.
 */
public final class RequestHolder {

    public final SearchCategory request;

    static {
        // Reading VALUES forces SearchCategory to initialise along with this class.
        SearchCategory[] values = SearchCategory.VALUES;
    }

    public RequestHolder(SearchCategory request) {
        this.request = request;
    }
}
