package app.ui;

import app.res.ids.StringRes;

import kotlin.jvm.functions.Function0;

/**
 * Builds a lazy id table chosen by kind. 19 and 20: the choices OrderMapActivity's map error dialog offers
 * (LazyConstants2) when the Mapbox map failed and when the other map failed: the main screen's choices
 * (GpsIcons) with the map screens' Close (LazyValueHolder) in place of turning the navigator off.
 * NavigatorDialogClickListener acts on each id. The values of the other kinds are written where their
 * callers read them.
 */
public final class IdTableFactory implements Function0 {
    public final int kind;

    public IdTableFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 19:
                return new int[]{StringRes.DoRepeat, StringRes.SwitchToOpenStreetMap, StringRes.ReinstallApp, StringRes.Close};
            case 20:
                return new int[]{StringRes.DoRepeat, StringRes.SwitchToMapbox, StringRes.ReinstallApp, StringRes.Close};
            default:
                throw new IllegalStateException("no value of kind " + this.kind);
        }
    }
}
