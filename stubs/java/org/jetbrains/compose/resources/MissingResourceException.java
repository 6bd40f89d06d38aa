package org.jetbrains.compose.resources;

/** Stands in for Compose Multiplatform resources' MissingResourceException: a resource path that is not packaged. */
public class MissingResourceException extends Exception {
    public MissingResourceException(String message) {
        super(message);
    }
}
