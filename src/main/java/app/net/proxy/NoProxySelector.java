/*
 * Provides a ProxySelector, shared through INSTANCE, whose select answers any non-null URI with a
 * one-element list holding Proxy.NO_PROXY and whose connectFailed ignores every failure.
 */
package app.net.proxy;

import app.callbacks.CallbackHub;
import kotlin.collections.CollectionsKt;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;

/**
 * A {@link ProxySelector} that always uses direct connections.
 */
public final class NoProxySelector extends ProxySelector {

    public static final NoProxySelector INSTANCE = new NoProxySelector();

    @Override
    public List<Proxy> select(URI uri) {
        if (uri != null) return CollectionsKt.listOf(Proxy.NO_PROXY);

        // A null uri goes to the CallbackHub helper with a message; the null below is returned
        // only if that helper returns.
        CallbackHub.throwIllegalArgumentMsg("uri must not be null");
        return null;
    }

    @Override
    public void connectFailed(URI uri, SocketAddress socketAddress, IOException e) {
    }
}
