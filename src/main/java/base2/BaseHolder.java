/*
 * Declares an empty abstract base type with no members and no behavior.
 */
package base2;

public abstract class BaseHolder {
}
