/*
 * Draws raster map tiles from a TileSource through an OverlayPainter, choosing the tile zoom level
 * that best fits the current pinch scale. draw works out the visible area in tile pixel
 * coordinates, with the world's top-left at 0. It calls updateZoom so the provider hears of level
 * changes, then passes the area and offsets to the painter. drawTile places one bitmap at its grid
 * cell using sampleSize. createPlaceholder lazily builds a cached tile image, and shutdown
 * detaches the provider's modules and drops pending tiles.
 */
package overlay;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import app.geo.DoubleRect;
import app.map.MapView2;
import app.map.Projection;
import app.projection.TileMath;
import app.tiles.TileSource;
import app.ui.MapBaseActivity;
import app.util2.TileModuleProvider;

import org.osmdroid.tileprovider.modules.MapTileModuleProviderBase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public final class TileOverlay extends MapOverlay {
    private final Paint paint = new Paint();
    public final TileSource tileProvider;
    public final Matrix canvasMatrix = new Matrix();
    public final Matrix inverseMatrix = new Matrix();
    /**
     * Four x,y corner pairs of the visible area, mapped through inverseMatrix.
     */
    public final float[] corners = new float[8];
    /**
     * Values of inverseMatrix before and after inversion, compared when invert reports failure.
     */
    public final float[] matrixValues = new float[9];
    public final float[] savedValues = new float[9];
    public final OverlayPainter painter = new OverlayPainter(this);
    public final DoubleRect tileBox = new DoubleRect();
    public final Point topLeft = new Point();
    public final Point bottomRight = new Point();
    public final Rect tileRect = new Rect();
    /**
     * Cached tile image built by createPlaceholder: a centered label when one is set, otherwise a
     * grid.
     */
    public BitmapDrawable placeholder;
    public String label;
    /**
     * A color of 0 disables building the placeholder.
     */
    public int placeholderColor = Color.rgb(0xd8, 0xd0, 0xd0);
    public int labelColor = Color.rgb(200, 192, 192);
    /**
     * Stays at -1 until the first updateZoom, which records the level without notifying the
     * provider.
     */
    public int zoom = -1;
    /**
     * Half the world width in pixels at the drawn level; drawTile subtracts it to place tiles.
     */
    public int sampleSize;
    public float labelSize = 16;

    public TileOverlay(TileSource provider, MapBaseActivity activity) {
        super(activity);
        this.tileProvider = provider;
    }

    @Override
    public final void draw(Canvas canvas, MapView2 mapView, boolean flag, DoubleRect boundingRect, double mapOffsetX, double mapOffsetY) {
        if (flag)
            return;
        Projection projection = mapView.getProjection();
        int zoomLevel = projection.zoomLevel;
        // Half the world width in pixels: tileSize 256 at zoom 3 gives 256 × 8 / 2 = 1024.
        int scaledTileSize = TileMath.tileSize << zoomLevel >> 1;
        DoubleRect drawRect = tileBox;
        drawRect.set(boundingRect);
        float zoomScale = mapView.getMultiTouchScale();
        double scaledOffsetX = mapOffsetX;
        double scaledOffsetY = mapOffsetY;
        if (zoomScale < 1.0F) {
            // While zooming out, draw tiles of a lower zoom level scaled up
            int stepCount = zoomLevel - mapView.getMinZoomLevel();
            int step = 0;
            // Count halvings while the scale stays ≤ 0.75, bounded by the levels above the
            // minimum. Scale 0.3 gives two steps (0.3 and 0.6), so level zoom − 2 is drawn with
            // the canvas scaled by 4.
            for (float threshold = zoomScale; threshold <= 0.75F && step < stepCount; threshold *= 2.0F) {
                step++;
            }
            if (step > 0) {
                int newZoom = zoomLevel - step;
                // Each step down halves the world width, e.g. 1024 >> 2 = 256.
                sampleSize = scaledTileSize >> step;

                canvas.save();
                float scaleFactor = 1 << step;
                canvas.scale(scaleFactor, scaleFactor);
                canvas.getMatrix(canvasMatrix);
                // Snapshot inverseMatrix; if invert reports failure, drawing goes ahead only if
                // the values changed anyway.
                inverseMatrix.getValues(matrixValues);
                boolean inverted;
                if (canvasMatrix.invert(inverseMatrix)) {
                    inverted = true;
                } else {
                    inverseMatrix.getValues(savedValues);
                    inverted = !Arrays.equals(matrixValues, savedValues);
                }
                if (inverted) {
                    // Map the view rectangle through the inverse canvas matrix, pre-translated by
                    // half the view size so the view center is the origin. Then re-add the offsets
                    // scaled into the lower level's pixels.
                    drawRect.offset(-scaledOffsetX, -scaledOffsetY);
                    drawRect.copyToArray(corners);
                    inverseMatrix.preTranslate(mapView.getWidth() / 2.0F, mapView.getHeight() / 2.0F);
                    inverseMatrix.mapPoints(corners);
                    drawRect.setFromQuad(corners);
                    double adjustedOffsetX = scaledOffsetX / scaleFactor;
                    double adjustedOffsetY = scaledOffsetY / scaleFactor;
                    drawRect.offset(adjustedOffsetX, adjustedOffsetY);
                    updateZoom(newZoom, drawRect);
                    // Shift from center-based coordinates to ones with the world's top-left at 0.
                    drawRect.offset(sampleSize, sampleSize);
                    int newTileSize = TileMath.tileSize;
                    painter.offsetX = adjustedOffsetX;
                    painter.offsetY = adjustedOffsetY;
                    painter.drawTiles(canvas, newZoom, newTileSize, drawRect);
                }
                // Pairs with the save above and undoes the scale.
                canvas.restore();
            } else {
                // No whole step fits, so current-level tiles are drawn. The view is still mapped
                // through the inverse canvas matrix, and the offsets are re-added unscaled.
                canvas.getMatrix(canvasMatrix);
                inverseMatrix.getValues(matrixValues);
                boolean inverted;
                if (canvasMatrix.invert(inverseMatrix)) {
                    inverted = true;
                } else {
                    inverseMatrix.getValues(savedValues);
                    inverted = !Arrays.equals(matrixValues, savedValues);
                }
                if (inverted) {
                    drawRect.offset(-scaledOffsetX, -scaledOffsetY);
                    drawRect.copyToArray(corners);
                    inverseMatrix.preTranslate(mapView.getWidth() / 2.0F, mapView.getHeight() / 2.0F);
                    inverseMatrix.mapPoints(corners);
                    drawRect.setFromQuad(corners);
                    drawRect.offset(scaledOffsetX, scaledOffsetY);
                    sampleSize = scaledTileSize;
                    updateZoom(zoomLevel, drawRect);
                    drawRect.offset(scaledTileSize, scaledTileSize);
                    int newTileSize2 = TileMath.tileSize;
                    painter.offsetX = scaledOffsetX;
                    painter.offsetY = scaledOffsetY;
                    painter.drawTiles(canvas, zoomLevel, newTileSize2, drawRect);
                }
            }
        } else if (zoomScale > 1.0F) {
            // While zooming in, draw tiles of a higher zoom level scaled down
            int maxZoomStep = mapView.getMaxZoomLevel() - zoomLevel;
            int zoomStep = 0;
            // Count halvings while the scale stays ≥ 1.333, bounded by the levels below the
            // maximum. Scale 3 gives two steps (3 and 1.5), so level zoom + 2 is drawn with the
            // canvas scaled by 1/4.
            for (float threshold = zoomScale; threshold >= 1.3333334F && zoomStep < maxZoomStep; threshold /= 2.0F) {
                zoomStep++;
            }
            if (zoomStep > 0) {
                int zoomIncrement = zoomLevel + zoomStep;
                // Each step up doubles the world width, e.g. 1024 << 2 = 4096.
                sampleSize = scaledTileSize << zoomStep;

                canvas.save();
                float scaleFactor = 1.0F / (1 << zoomStep);
                canvas.scale(scaleFactor, scaleFactor);
                canvas.getMatrix(canvasMatrix);
                inverseMatrix.getValues(matrixValues);
                boolean inverted;
                if (canvasMatrix.invert(inverseMatrix)) {
                    inverted = true;
                } else {
                    inverseMatrix.getValues(savedValues);
                    inverted = !Arrays.equals(matrixValues, savedValues);
                }
                if (inverted) {
                    drawRect.offset(-scaledOffsetX, -scaledOffsetY);
                    drawRect.copyToArray(corners);
                    inverseMatrix.preTranslate(mapView.getWidth() / 2.0F, mapView.getHeight() / 2.0F);
                    inverseMatrix.mapPoints(corners);
                    drawRect.setFromQuad(corners);
                    // Dividing by a factor below 1 scales the offsets up into the higher level's
                    // pixels, by 4 for two steps.
                    double adjustedOffsetX2 = scaledOffsetX / scaleFactor;
                    double adjustedOffsetY2 = scaledOffsetY / scaleFactor;
                    drawRect.offset(adjustedOffsetX2, adjustedOffsetY2);
                    updateZoom(zoomIncrement, drawRect);
                    drawRect.offset(sampleSize, sampleSize);
                    int newTileSize3 = TileMath.tileSize;
                    painter.offsetX = adjustedOffsetX2;
                    painter.offsetY = adjustedOffsetY2;
                    painter.drawTiles(canvas, zoomIncrement, newTileSize3, drawRect);
                }
                canvas.restore();
            } else {
                canvas.getMatrix(canvasMatrix);
                inverseMatrix.getValues(matrixValues);
                boolean inverted;
                if (canvasMatrix.invert(inverseMatrix)) {
                    inverted = true;
                } else {
                    inverseMatrix.getValues(savedValues);
                    inverted = !Arrays.equals(matrixValues, savedValues);
                }
                if (inverted) {
                    drawRect.offset(-scaledOffsetX, -scaledOffsetY);
                    drawRect.copyToArray(corners);
                    inverseMatrix.preTranslate(mapView.getWidth() / 2.0F, mapView.getHeight() / 2.0F);
                    inverseMatrix.mapPoints(corners);
                    drawRect.setFromQuad(corners);
                    drawRect.offset(scaledOffsetX, scaledOffsetY);
                    sampleSize = scaledTileSize;
                    updateZoom(zoomLevel, drawRect);
                    drawRect.offset(scaledTileSize, scaledTileSize);
                    int newTileSize4 = TileMath.tileSize;
                    painter.offsetX = scaledOffsetX;
                    painter.offsetY = scaledOffsetY;
                    painter.drawTiles(canvas, zoomLevel, newTileSize4, drawRect);
                }
            }
        } else {
            // At a scale of exactly 1, the bounding rect is used without any matrix mapping.
            sampleSize = scaledTileSize;
            updateZoom(zoomLevel, drawRect);
            drawRect.offset(scaledTileSize, scaledTileSize);
            int newTileSize5 = TileMath.tileSize;
            painter.offsetX = scaledOffsetX;
            painter.offsetY = scaledOffsetY;
            painter.drawTiles(canvas, zoomLevel, newTileSize5, drawRect);
        }
    }

    @Override
    public final void shutdown() {
        // Works only when tileProvider is a TileModuleProvider. With the module list locked, each
        // module is detached and shutdownNow is called on its f; the pending tile map is then
        // cleared under its own lock.
        TileModuleProvider provider = (TileModuleProvider) this.tileProvider;
        ArrayList modulesList = provider.modules;
        synchronized (modulesList) {
            for (int i = modulesList.size() - 1; i >= 0; i--) {
                MapTileModuleProviderBase module = (MapTileModuleProviderBase) modulesList.get(i);
                module.detach();
                module.f.shutdownNow();
            }
        }
        HashMap repliesMap = provider.pendingTiles;
        synchronized (repliesMap) {
            repliesMap.clear();
        }
    }

    public final void drawTile(Canvas canvas, int tileSize, int tileX, int tileY, Rect sourceRect, Bitmap bitmap, Paint paint, double offsetX, double offsetY) {
        canvas.save();
        // Move the canvas to the tile's top-left corner: tileSize 256, tileX 5, sampleSize 1024
        // and offset 0 give x = 1280 − 1024 = 256. The source part of the bitmap is then drawn
        // into a tileSize square there.
        canvas.translate((float) (tileSize * tileX - sampleSize - offsetX), (float) (tileSize * tileY - sampleSize - offsetY));
        Rect rect = tileRect;
        rect.set(0, 0, tileSize, tileSize);
        canvas.drawBitmap(bitmap, sourceRect, rect, paint);
        canvas.restore();
    }

    /**
     * Returns the cached placeholder, or builds it once when the color is nonzero. If building
     * runs out of memory, it requests garbage collection and returns null, so a later call tries
     * again.
     */
    public final BitmapDrawable createPlaceholder() {
        BitmapDrawable placeholderBitmap = placeholder;
        if (placeholderBitmap == null && placeholderColor != 0) {
            try {
                int tileSize = tileProvider.source.getTileSize();
                Bitmap bitmap = Bitmap.createBitmap(tileSize, tileSize, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                canvas.drawColor(placeholderColor);

                String currentLabel = label;
                int labelLength;
                if (currentLabel == null || (labelLength = currentLabel.length()) <= 0) {
                    // No label: draw a grid
                    Paint paint = new Paint();
                    paint.setColor(labelColor);
                    paint.setStrokeWidth((float) 0);
                    // Grid lines every tileSize / 16 pixels, e.g. every 16 pixels on a 256 tile.
                    int step = tileSize >> 4;
                    for (int i = 0; i < tileSize; i += step) {
                        canvas.drawLine(0, i, tileSize, i, paint);
                        canvas.drawLine(i, 0, i, tileSize, paint);
                    }
                } else {
                    TextPaint textPaint = new TextPaint();
                    textPaint.setTextSize(labelSize);
                    textPaint.setAntiAlias(true);
                    textPaint.setColor(labelColor);
                    StaticLayout layout;
                    // Wrap the label to the tile width with centered lines, then center the text
                    // block vertically.
                    StaticLayout.Builder builder = StaticLayout.Builder.obtain(currentLabel, 0, labelLength, textPaint, tileSize);
                    builder.setAlignment(Layout.Alignment.ALIGN_CENTER);
                    builder.setLineSpacing(0.0F, 1.0F);
                    builder.setIncludePad(false);
                    layout = builder.build();
                    canvas.save();
                    canvas.translate(0.0F, (tileSize - layout.getHeight()) / 2.0F);
                    layout.draw(canvas);
                    canvas.restore();
                }
                placeholder = new BitmapDrawable(bitmap);
                return placeholder;
            } catch (OutOfMemoryError oom) {
                System.gc();
            }
        }
        return placeholderBitmap;
    }

    /**
     * Notifies the provider with the new level, the old level and the area only when the level
     * changes after the first call.
     */
    public final void updateZoom(int newZoom, DoubleRect area) {
        int currentZoom = zoom;
        if (currentZoom < 0) {
            zoom = newZoom;
        } else {
            if (currentZoom != newZoom) {
                zoom = newZoom;
                tileProvider.onZoomChanged(newZoom, currentZoom, area);
            }
        }
    }
}
