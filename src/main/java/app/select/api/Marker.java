/*
 * Empty interface extending Operation directly, beside OperationGroup rather than under it.
 */
package app.select.api;

public interface Marker extends Operation {
}
