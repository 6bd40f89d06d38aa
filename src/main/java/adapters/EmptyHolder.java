/*
 * Final class with no fields and only a no-argument constructor.
 */
package adapters;

public final class EmptyHolder {
    public EmptyHolder() {
    }
}
