package app.model2;

/**
 * One item of the main screen's side menu: its icon, the icon's white variant (shown on the dark
 * theme) and its title.
 */
public final class MenuEntry {
    public final int iconRes;
    public final int iconWhiteRes;
    public final int titleRes;

    public MenuEntry(int iconRes, int iconWhiteRes, int titleRes) {
        this.iconRes = iconRes;
        this.iconWhiteRes = iconWhiteRes;
        this.titleRes = titleRes;
    }
}
