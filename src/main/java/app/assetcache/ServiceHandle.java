/*
 * Declares an int status query, a string-pair match, and stop.
 */
package app.assetcache;

public interface ServiceHandle {
    int getStatus();

    boolean matchesPair(String startTag, String endTag);

    void stop();
}
