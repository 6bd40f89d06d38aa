/*
 * Contract for an HTTP source: send a request for a download task, read a connection's response
 * within a fetch coroutine, and expose a result.
 */
package app.download2;

import app.compose.HttpRequest;
import app.tasks.DownloadTask;
import app.tasks.FetchCoroutine;

import java.net.HttpURLConnection;

public interface HttpSource {

    Object getResult();

    Object sendRequest(HttpRequest request, DownloadTask task);

    Object readResponse(HttpURLConnection connection, FetchCoroutine coroutine);
}
