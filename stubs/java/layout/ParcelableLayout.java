// Stand-in for Mapbox Maps' scale bar settings (a plain stand-in: no scale bar is drawn): the values the plugins' parcel creator reads back.
package layout;

import mapplugin.ParcelableOptions;

public final class ParcelableLayout {
    public final boolean enabled;
    public final int position;
    public final float marginLeft;
    public final float marginTop;
    public final float marginRight;
    public final float marginBottom;
    public final int primaryColor;
    public final int secondaryColor;
    public final int accentColor;
    public final float strokeWidth;
    public final float height;
    public final float spacing;
    public final float textSize;
    public final float ratio;
    public final boolean showLabel;
    public final long interval;
    public final boolean showBorder;
    public final float labelMargin;
    public final boolean continuous;
    public final ParcelableOptions options;

    public ParcelableLayout(boolean enabled, int position, float marginLeft, float marginTop, float marginRight, float marginBottom,
                            int primaryColor, int secondaryColor, int accentColor, float strokeWidth, float height, float spacing,
                            float textSize, float ratio, boolean showLabel, long interval, boolean showBorder, float labelMargin,
                            boolean continuous, ParcelableOptions options) {
        this.enabled = enabled;
        this.position = position;
        this.marginLeft = marginLeft;
        this.marginTop = marginTop;
        this.marginRight = marginRight;
        this.marginBottom = marginBottom;
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
        this.accentColor = accentColor;
        this.strokeWidth = strokeWidth;
        this.height = height;
        this.spacing = spacing;
        this.textSize = textSize;
        this.ratio = ratio;
        this.showLabel = showLabel;
        this.interval = interval;
        this.showBorder = showBorder;
        this.labelMargin = labelMargin;
        this.continuous = continuous;
        this.options = options;
    }
}
