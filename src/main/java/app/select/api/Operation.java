/*
 * Memberless base interface, extending nothing, that OperationGroup and Marker both extend.
 */
package app.select.api;

public interface Operation {
}
