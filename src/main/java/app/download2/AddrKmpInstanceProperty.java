/*
 * Exposes AddressSettings.INSTANCE's coroutineScope as a mutable property reference with no
 * receiver. get and set forward straight to the singleton's getter and setter, so each read sees
 * the value currently stored there.
 */
package app.download2;

import internal.CallableReference;
import internal.MutablePropertyReference0Impl;

/**
 * Property reference that reads and writes AddressSettings.coroutineScope, the shared AddressApi.
 */
public final class AddrKmpInstanceProperty extends MutablePropertyReference0Impl {

    public static final int DEFAULT;

    static {
        DEFAULT = 0;
    }

    public AddrKmpInstanceProperty() {
        // The descriptor string names a getter that returns AddressApi, and the trailing 1 is
        // passed to MutablePropertyReference0Impl as its flags.
        super(CallableReference.NO_RECEIVER, AddressSettings.class, "coroutineScope", "getCoroutineScope()Lapp/download2/AddressApi;", 1);
    }

    @Override
    public final Object get() {
        return AddressSettings.INSTANCE.getCoroutineScope();
    }

    @Override
    public final void set(Object value) {
        // The cast throws ClassCastException for a value that is not an AddressApi, while null
        // passes it.
        AddressSettings.INSTANCE.setCoroutineScope((AddressApi) value);
    }
}
