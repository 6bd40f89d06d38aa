package app.theme;

/** Colours of a step panel with its header and hint. */
public final class ScrollbarColors {
    public final long panelColor;
    public final long headerColor;
    public final long headerTextColor;
    public final long hintTextColor;
    public final long stepColor;

    public ScrollbarColors(long panelColor, long headerColor, long headerTextColor, long hintTextColor, long stepColor) {
        this.panelColor = panelColor;
        this.headerColor = headerColor;
        this.headerTextColor = headerTextColor;
        this.hintTextColor = hintTextColor;
        this.stepColor = stepColor;
    }
}
