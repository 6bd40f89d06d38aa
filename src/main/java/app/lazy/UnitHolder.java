/*
 * Shared box holding Kotlin's Unit, used by ClientFactory as a registration key.
 */
package app.lazy;

import kotlin.Unit;

public abstract class UnitHolder {
    public static final Box UNIT_BOX = new Box(Unit.INSTANCE);
}
