/*
 * Immutable outcome of a query: the PlaceDto items, a label, whether the query finished, and a
 * ResultCode.
 */
package app.download2;

import api.PlaceDto;

public final class QueryResult {

    public final PlaceDto[] items;
    public final String label;
    public final boolean finished;
    public final ResultCode code;

    public QueryResult(String query, String language, PlaceDto[] items, String label, boolean cached,
            boolean finished, int count, ListKind kind, ResultCode code) {
        this.items = items;
        this.label = label;
        this.finished = finished;
        this.code = code;
    }
}
