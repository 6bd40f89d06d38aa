/*
 * Functional interface for a no-argument action with no result.
 */
package callbacks;

@FunctionalInterface
public interface IfAction {
    void run();
}
