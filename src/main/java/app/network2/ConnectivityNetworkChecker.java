/*
 * Network checker that asks the ConnectivityManager for the active network's capabilities on every
 * call instead of caching an answer.
 */
package app.network2;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

public final class ConnectivityNetworkChecker implements NetworkChecker {
    public final ConnectivityManager connectivityManager;

    public ConnectivityNetworkChecker(ConnectivityManager connectivityManager) {
        this.connectivityManager = connectivityManager;
    }

    @Override
    public boolean isAvailable() {
        // A null capabilities result counts as unavailable, so the check returns false rather than
        // throwing.
        NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(
                connectivityManager.getActiveNetwork()
        );
        // 12 = NetworkCapabilities.NET_CAPABILITY_INTERNET
        return capabilities != null && capabilities.hasCapability(12);
    }
}
