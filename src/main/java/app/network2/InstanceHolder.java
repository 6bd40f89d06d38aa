/*
 * Stateless singleton; INSTANCE is the one instance this class creates.
 */
package app.network2;

public final class InstanceHolder {
    public static final InstanceHolder INSTANCE = new InstanceHolder();
}
