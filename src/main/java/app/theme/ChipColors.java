package app.theme;

/** Colours of a chip (a small tappable card). */
public final class ChipColors {
    public final long containerColor;
    public final long primaryTextColor;
    public final long secondaryTextColor;
    public final long accentColor;
    public final long lineColor;
    public final long accentTextColor;

    public ChipColors(long containerColor, long primaryTextColor, long secondaryTextColor, long accentColor,
            long lineColor, long accentTextColor) {
        this.containerColor = containerColor;
        this.primaryTextColor = primaryTextColor;
        this.secondaryTextColor = secondaryTextColor;
        this.accentColor = accentColor;
        this.lineColor = lineColor;
        this.accentTextColor = accentTextColor;
    }
}
