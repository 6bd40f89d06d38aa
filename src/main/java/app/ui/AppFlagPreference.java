package app.ui;

import app.App;
import app.sound.ChannelPair;

/**
 * Preference whose enabled state reads one App flag, chosen by flagIndex 0 to 6.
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
        return App.soundEnabled;
        case 1:
        return App.secondToggleOn;
        case 2:
        return App.thirdToggleOn;
        case 3:
        return App.fourthToggleOn;
        case 4:
        return App.alarmEnabled;
        case 5:
            return App.showPhone;
        case 6:
            return App.seventhToggleOn;
        }
        // Any other index reports the inverse of App.noAnim.
        return !App.noAnim;
    }
}
