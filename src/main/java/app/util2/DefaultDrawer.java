/*
 * Series renderer that creates MaskedDrawableLayer series and draws each item by treating it as a
 * TileDrawableLayer. Drawing is skipped for series below App.minSeriesZoom, but only while
 * App.seriesFilter is set; otherwise the superclass draws as usual.
 */
package app.util2;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import app.App;
import app.model2.Fare;
import app.geo.DoublePoint;
import app.geo.MicroGeoPoint;
import overlay.DrawableItem;
import app.ui.MapBaseActivity;

public final class DefaultDrawer extends SeriesRenderer {
  public DefaultDrawer(final MapBaseActivity mapActivity, final Drawable[] drawableLayers) {
    super(mapActivity, drawableLayers);
  }

  @Override
  public final void drawItem(Canvas canvas, DrawableItem item, DoublePoint point, float x, float y, double widthMeters, double heightMeters) {
    // The cast requires every item passed here to be a TileDrawableLayer; any other DrawableItem
    // throws ClassCastException.
    drawSeries(canvas, (TileDrawableLayer) item, point, x, y, widthMeters, heightMeters);
  }

  @Override
  public final TileDrawableLayer createSeries(int type, boolean isVertical, Drawable[] drawableLayers, MicroGeoPoint mapCenter, Fare fare) {
    // The fare argument is not used; null is passed in its place.
    return new MaskedDrawableLayer(type, isVertical, drawableLayers, mapCenter, null);
  }

  @Override
  public final void drawSeries(Canvas canvas, TileDrawableLayer series, DoublePoint point, float x, float y, double widthMeters, double heightMeters) {
    // Example: with a filter set and minSeriesZoom 12, a series at zoom 10 is not drawn; with no
    // filter it is.
    if (series.zoom < App.minSeriesZoom && App.seriesFilter != null) {
      return;
    }
    super.drawSeries(canvas, series, point, x, y, widthMeters, heightMeters);
  }

}
