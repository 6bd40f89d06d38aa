// Stand-in for the app's server: one path's answer, computed from the request and the store.
package server;

public interface Handler {
    /** The answer: a JsonElement, a Map/List/bean (written as JSON by Gson), a byte[] or a String. */
    Object handle(Call call) throws Exception;
}
