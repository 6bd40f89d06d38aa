package app.theme;

/** Colours of an order offer card (also the lesson map's location button: accent background, frame border). */
public final class OfferCardColors {
    public final long contentColor;
    public final long titleColor;
    public final long secondaryColor;
    public final long accentColor;
    public final long lineColor;
    public final long backgroundColor;
    public final long frameColor;

    public OfferCardColors(long contentColor, long titleColor, long secondaryColor, long accentColor, long lineColor,
            long backgroundColor, long frameColor) {
        this.contentColor = contentColor;
        this.titleColor = titleColor;
        this.secondaryColor = secondaryColor;
        this.accentColor = accentColor;
        this.lineColor = lineColor;
        this.backgroundColor = backgroundColor;
        this.frameColor = frameColor;
    }
}
