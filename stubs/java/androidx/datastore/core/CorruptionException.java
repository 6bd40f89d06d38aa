// Stand-in for DataStore's CorruptionException (androidx.datastore): a stored file that cannot be read.
package androidx.datastore.core;

public class CorruptionException extends java.io.IOException {
    public CorruptionException(String message, Throwable cause) {
        super(message, cause);
    }
}
