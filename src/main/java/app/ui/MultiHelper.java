package app.ui;

/**
 * What InstalledAppScanner checks: primary names the scan (sent as upd; a scan equal to the one
 * last reported is skipped), secondary the packages it never flags.
 */
public final class MultiHelper {
    public final String primary;
    public final String[] secondary;

    public MultiHelper(String primary, String[] secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }
}
