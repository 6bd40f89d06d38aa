/*
 * Empty abstract base for paints; Cloneable lets subclasses use Object.clone.
 */
package app.config2;

public abstract class Paint2 implements Cloneable {
}
