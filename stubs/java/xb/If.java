// Stand-in for Mapbox Maps' scale bar settings (the map draws no scale bar): the values xb.Do built.
package xb;

public class If {
    public final boolean enabled;
    public final int position;
    public final float marginLeft;
    public final float marginTop;
    public final float marginRight;
    public final float marginBottom;
    public final int textColor;
    public final int primaryColor;
    public final int secondaryColor;
    public final float borderWidth;
    public final float height;
    public final float textBarMargin;
    public final float textBorderWidth;
    public final float textSize;
    public final boolean isMetricUnits;
    public final long refreshInterval;
    public final boolean showTextBorder;
    public final float ratio;
    public final boolean useContinuousRendering;
    public final Object distanceUnits;

    public If(boolean enabled, int position, float marginLeft, float marginTop, float marginRight, float marginBottom,
              int textColor, int primaryColor, int secondaryColor, float borderWidth, float height, float textBarMargin,
              float textBorderWidth, float textSize, boolean isMetricUnits, long refreshInterval, boolean showTextBorder,
              float ratio, boolean useContinuousRendering, Object distanceUnits) {
        this.enabled = enabled;
        this.position = position;
        this.marginLeft = marginLeft;
        this.marginTop = marginTop;
        this.marginRight = marginRight;
        this.marginBottom = marginBottom;
        this.textColor = textColor;
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
        this.borderWidth = borderWidth;
        this.height = height;
        this.textBarMargin = textBarMargin;
        this.textBorderWidth = textBorderWidth;
        this.textSize = textSize;
        this.isMetricUnits = isMetricUnits;
        this.refreshInterval = refreshInterval;
        this.showTextBorder = showTextBorder;
        this.ratio = ratio;
        this.useContinuousRendering = useContinuousRendering;
        this.distanceUnits = distanceUnits;
    }
}
