/*
 * Implements HttpSource without doing anything: reading a response and sending a request both
 * return Unit.INSTANCE without touching their arguments, and getResult always yields null.
 */
package app.assetcache;

import java.net.HttpURLConnection;

import kotlin.Unit;

import app.compose.HttpRequest;
import app.download2.HttpSource;
import app.tasks.DownloadTask;
import app.tasks.FetchCoroutine;

public final class NullResponseHandler implements HttpSource {
    @Override
    public final Object readResponse(HttpURLConnection receiver, FetchCoroutine completion) {
        // Ignore the response body
        return Unit.INSTANCE;
    }

    @Override
    public final Object getResult() {
        return null;
    }

    @Override
    public final Object sendRequest(HttpRequest payload, DownloadTask completion) {
        // Perform no action
        return Unit.INSTANCE;
    }
}
