/*
 * Creates one shared instance eagerly when the class is initialized.
 */
package filekit;

public final class Singleton  {

    public Singleton() {}

    public static final Singleton instance;

    static {
        instance = new Singleton();
    }
}
