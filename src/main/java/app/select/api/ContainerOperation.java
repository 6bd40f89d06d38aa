/*
 * Memberless subtype of OperationGroup; implementing it only tags a class's kind.
 */
package app.select.api;

public interface ContainerOperation extends OperationGroup {
}
