package app.theme;

/** Colours of an order offer card. */
public final class OfferCardColors {
    public final long contentColor;
    public final long titleColor;
    public final long backgroundColor;

    public OfferCardColors(long contentColor, long titleColor, long secondaryColor, long accentColor, long lineColor,
            long backgroundColor, long frameColor) {
        this.contentColor = contentColor;
        this.titleColor = titleColor;
        this.backgroundColor = backgroundColor;
    }
}
