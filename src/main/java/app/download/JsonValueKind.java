/*
 * Kinds that BundleTypeAdapter assigns while scanning a JSON array to choose one typed Bundle
 * array.
 */
package app.download;

public enum JsonValueKind {
    BOOLEAN,
    NUMBER,
    LONG,
    DOUBLE,
    OBJECT,
    STRING,
    UNDEFINED
}
