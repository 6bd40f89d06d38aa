/*
 * Empty subtype of Operation, itself extended by ContainerOperation and LeafOperation.
 */
package app.select.api;

public interface OperationGroup extends Operation {
}
