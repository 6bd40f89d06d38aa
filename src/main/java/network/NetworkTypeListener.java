/*
 * NetworkTypeObserver listener that keeps the DefaultBandwidthMeter it was built with; its change
 * callback has an empty body.
 */
package network;

import androidx.media3.common.util.NetworkTypeObserver;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;

public final class NetworkTypeListener implements NetworkTypeObserver.Listener {
    public final DefaultBandwidthMeter bandwidthMeter;

    public NetworkTypeListener(DefaultBandwidthMeter bandwidthMeter) {

        this.bandwidthMeter = bandwidthMeter;
    }

    @Override
    public void onNetworkTypeChanged(int networkType) {
    }

}
