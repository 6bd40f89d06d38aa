/*
 * Wraps one IndoorFloorState in a final field set once by the constructor.
 */
package app.res;

public final class ValueHolder {
    public final IndoorFloorState value;
    public ValueHolder(IndoorFloorState targetFloorState) {
        value = targetFloorState;
    }
}
