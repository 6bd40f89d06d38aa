/*
 * Empty abstract class with no members to inherit or override.
 */
package app.phones;

public abstract class PhonesBase {
}
