package app.ui;

import app.App;
import app.sound.ChannelPair;

/**
 * Preference whose enabled state reads one App flag, chosen by flagIndex 0 to 6: the settings the screen
 * writes (orders sound, new orders windows, vibration, keep screen on, areas markups, show phone, map saving).
 */
public final class AppFlagPreference extends ChannelPair {

    public final int flagIndex;

    public AppFlagPreference( final int titleId, final int summaryId, final int flagIndex) {
        super(titleId, summaryId);
        this.flagIndex = flagIndex;
    }

    @Override
    public final boolean isEnabled() {
        switch (this.flagIndex) {
        case 0:
        return App.ordersSound;
        case 1:
        return App.newOrdersWindows;
        case 2:
        return App.vibrate;
        case 3:
        return App.keepScreenOn;
        case 4:
        return App.areasMarkups;
        case 5:
            return App.showPhonePref;
        case 6:
            return App.mapSaving;
        }
        // Any other index reports the inverse of App.noAnim.
        return !App.noAnim;
    }
}
