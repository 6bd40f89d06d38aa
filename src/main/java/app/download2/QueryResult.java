package app.download2;

import search.SearchCategory;

public final class QueryResult {

    public final SearchCategory[] items;
    public final String label;
    public final boolean finished;
    public final ResultCode code;

    /**
     * Holds one query's categories along with its label, completion flag and outcome code.
     */
    public QueryResult(String query, String language, SearchCategory[] items, String label, boolean cached,
            boolean finished, int count, ListKind kind, ResultCode code) {
        this.items = items;
        this.label = label;
        this.finished = finished;
        this.code = code;
    }
}
