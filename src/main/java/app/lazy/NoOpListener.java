/*
 * Shared ResultCallback whose onResult discards every result, for callers that need a callback but
 * no reaction.
 */
package app.lazy;

import request.RequestResult;
import app.request.ResultCallback;

public final class NoOpListener implements ResultCallback {
    public static final NoOpListener INSTANCE = new NoOpListener();

    @Override
    public final void onResult(RequestResult result) {
    }
}
