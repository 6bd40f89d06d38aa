package app.theme;

/** Colours of the car input tabs. */
public final class TabColors {
    public final long text;
    public final long disabledText;
    public final long background;
    public final long selectedBackground;
    public final long border;
    public final long inactiveBorder;
    public final long enabledBorder;

    public TabColors(long text, long disabledText, long background, long selectedBackground, long border,
            long inactiveBorder, long enabledBorder) {
        this.text = text;
        this.disabledText = disabledText;
        this.background = background;
        this.selectedBackground = selectedBackground;
        this.border = border;
        this.inactiveBorder = inactiveBorder;
        this.enabledBorder = enabledBorder;
    }
}
