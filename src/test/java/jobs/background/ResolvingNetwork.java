package jobs.background;

import android.net.Network;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowNetwork;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * The host's stand-in for a network's name lookup: Robolectric's Network has no Network.getByName (Android's
 * resolver for one network), so a name is looked up as the JVM does. Socket binding stays Robolectric's.
 */
@Implements(Network.class)
public class ResolvingNetwork extends ShadowNetwork {
    @Implementation
    protected InetAddress getByName(String host) throws UnknownHostException {
        return InetAddress.getByName(host);
    }
}
