// Stands in for FileKit's Android-only FileKitCoreNotInitializedException (not in the JVM jar). Unchecked here, as the
// decompiled Java callers throw it without declaring it (they were Kotlin).
package io.github.vinceglb.filekit.exceptions;

public class FileKitCoreNotInitializedException extends RuntimeException {
    public FileKitCoreNotInitializedException(String message) {
        super(message);
    }
}
