package app.assetcache;

import kotlin.jvm.functions.Function0;

/**
 * Builds a lazy value chosen by kind (app.model2.Defaults holds kind 10: the SNTP servers asked when the
 * server names none, as app.model2.ServerAddress[]).
 */
public final class ConfigProvider implements Function0 {
    public final int kind;

    public ConfigProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (this.kind == 10) {
            String[] hosts = app.res.ids.ServerEndpoints.ntpServerHosts;
            app.model2.ServerAddress[] servers = new app.model2.ServerAddress[hosts.length];
            for (int i = 0; i < hosts.length; i++) {
                servers[i] = new app.model2.ServerAddress(hosts[i]);
            }
            return servers;
        }
        throw new IllegalStateException("no value of kind " + this.kind);
    }
}
