/*
 * Declares no members; it tags a class as a leaf OperationGroup.
 */
package app.select.api;

public interface LeafOperation extends OperationGroup {
}
