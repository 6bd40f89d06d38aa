package app.download2;

import internal.CallableReference;
import internal.MutablePropertyReference0Impl;

/**
 * Property reference that reads and writes AddressSettings.addrKmpInstance.
 */
public final class AddrKmpInstanceProperty extends MutablePropertyReference0Impl {

    public static final int DEFAULT;

    static {
        DEFAULT = 0;
    }

    public AddrKmpInstanceProperty() {
        super(CallableReference.NO_RECEIVER, AddressSettings.class, "addrKmpInstance", "getAddrKmpInstance()Laddresses/Addr;", 1);
    }

    @Override
    public final Object get() {
        return AddressSettings.addrKmpInstance;
    }

    @Override
    public final void set(Object value) {
        // A value that is not an AddressApi fails here with ClassCastException.
        AddressSettings.addrKmpInstance = (AddressApi) value;
    }
}
