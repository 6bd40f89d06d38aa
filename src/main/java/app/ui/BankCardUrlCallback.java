package app.ui;

import activities.BankCardActivity;

import android.net.Uri;

import app.model2.ProxyConfig;
import app.tasks.ConfigData;
import app.util2.MainThread;

/**
 * The answer to get_bank_card_url: the payment page once the bank has made it (message), how to
 * reach it (the proxy fields), or, while it is not ready yet (success 0), a retry after delayMs.
 */
public final class BankCardUrlCallback extends PendingRequest {
    public final BankCardActivity activity;
    public final long delayMs;

    public BankCardUrlCallback(BankCardActivity activity, long delayMs) {
        super(activity, ProxyConfig.class, true);
        this.activity = activity;
        this.delayMs = delayMs;
    }

    @Override
    public final void onResult(Object result, ConfigData config) {
        ProxyConfig response = (ProxyConfig) result;
        BankCardActivity activity = this.activity;
        activity.requestPending = false;
        if (config.notifyOnChange && response != null) {
            String url = response.message;
            if (response.success > 0 && url != null && url.length() != 0) {
                activity.cardUrl = url;
                Uri uri = Uri.parse(url);
                String host = uri.getHost();
                activity.fromUrl = host != null ? "https://" + host : null;
                activity.proxyHost = response.getProxyHost();
                activity.proxyPort = response.getProxyPort();
                activity.proxyType = response.getProxyType();
                activity.proxyAllowedHosts = response.getProxyAllowed();
                activity.openCardUrl(url, false);
                return;
            }
            if (response.success < 0) {
                activity.showUnavailable(url);
                return;
            }
        }
        // Not ready yet or not reached: asked again later, each time waiting twice as long.
        activity.requestPending = true;
        activity.retryDelayMs = delayMs;
        MainThread.postDelayed2(delayMs, activity);
    }
}
