/*
 * Base class for map screens whose tryLoadMap either leaves map creation to maps.MapController2 or
 * builds a tile-based MapView2 itself. On the tile path it picks a tile size from the screen
 * density and sets up a BitmapTileSource with dark or light servers, wrapped in a
 * TileModuleProvider and a MapView2. Unless the screen is destroyed, it styles the loading
 * placeholder for the theme, centres and zooms the map, adds route, marker and location overlays,
 * and hands the LocationOverlayController to onMapError. updateLayout keeps the overlay
 * controller's offset in step with navBarHeight and headerPaddingRight, and the listener's
 * requestId records which path ran.
 */
package app.ui;

import activities.LocationWarningActivity;
import activities.OrderMapActivity;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.util.TypedValue;
import android.widget.FrameLayout;

import app.App;
import app.MapConfig;
import app.compose.HttpRequest;
import app.compose.MapController;
import app.geo.MicroGeoPoint;
import app.res.ids.BooleanRes;
import app.res.ids.ColorResources;
import app.res.ids.DimenIds;
import app.res.ids.DrawableResources;
import app.ui3.MapDelegate;
import app.ui3.MapLayer;
import app.util2.AppHelpers;
import app.util2.BitmapTileSource;
import app.util2.DefaultDrawer;
import app.util2.DensityBucket;
import app.util2.ErrorReporter;
import app.util2.LocationButtonOverlay;
import app.util2.LocationMarkerOverlay;
import app.util2.PushResultListener;
import app.util2.RouteTracker2;
import app.util2.SeriesRenderer;
import app.util2.TileModuleProvider;

import app.res.ids.StringRes;

import app.map.MapView2;

import overlay.MapOverlay;
import overlay.TileOverlay;

import kotlin.collections.ArraysKt;

import java.util.LinkedHashMap;
import java.util.List;

public abstract class MapBaseActivity extends LocationWarningActivity {
    /**
     * Never assigned in this class; while it is null, updateLayout leaves the overlay offset
     * unchanged.
     */
    public MapDelegate overlayController;

    @Override
    public final void updateLayout() {
        MapLayer mLayer = this.overlayController;
        if (mLayer != null) {
            mLayer.setOffset(navBarHeight, headerPaddingRight);
        }
    }

    /**
     * When this method builds the tile map itself, it returns true and sets requestId to 2.
     * Otherwise it creates a maps.MapController2 (the Mapbox map), returns false and sets requestId to 1.
     */
    @Override
    public final boolean tryLoadMap(double zoom, double latitude, double longitude, PushResultListener listener) {
        // requestId stays 1 on the MapController2 path and becomes 2 only at the end of the tile
        // path, the only place ready becomes true.
        int mapMode = App.mapMode;
        boolean ready = false;
        int requestId = 1;
        // The Mapbox map controller is used only when OSM is enabled and mapMode is not 2.
        if (mapMode != 2 && App.osmEnabled) {
            // The controller is created only for what its constructor does; no reference is kept,
            // and the method returns false.
            new maps.MapController2(this, latitude, longitude, zoom);
        } else {
            boolean useDarkTiles = darkTheme;
            Resources resources = getResources();
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            int tileSize;
            // Tablets always recompute the bucket from the display metrics; phones reuse
            // DensityBucket.cachedBucket while it is still valid.
            if (resources.getBoolean(BooleanRes.is_tablet)) {
                tileSize = DensityBucket.bucketForDensity(displayMetrics);
            } else {
                tileSize = DensityBucket.cachedBucket;
                float density = displayMetrics.density;
                // The cache is rebuilt when no bucket is stored yet (0) or when the display
                // density differs from the one it was computed for.
                if (tileSize == 0 || DensityBucket.cachedDensity != density) {
                    DensityBucket.cachedDensity = density;
                    float[] thresholds = DensityBucket.densityBreakpoints;
                    int[] bucketSizes = DensityBucket.bucketSizes;
                    // At most the first five breakpoints are tried, even if the array is longer,
                    // and fewer when it is shorter.
                    int count = Math.min(thresholds.length, 5);
                    int index = 0;
                    // Pick the tile size of the first density bucket that fits, 512 above all buckets
                    while (true) {
                        if (index >= count) {
                            tileSize = 512;
                            DensityBucket.cachedBucket = 512;
                            break;
                        }
                        // Example: with breakpoints {1.0, 2.0} and sizes {256, 512}, density 1.5
                        // skips index 0, matches index 1 and gives 512; density 3.0 matches none
                        // and gets 512 from the fallback.
                        if (density <= thresholds[index]) {
                            tileSize = bucketSizes[index];
                            DensityBucket.cachedBucket = tileSize;
                            break;
                        }
                        index++;
                    }
                }
            }
            // One tile thread per 256 pixels of tile size, clamped to 1..8: 256 gives 1, 512 gives
            // 2, and a size under 256 divides to 0 and is raised to 1.
            AppHelpers.tileThreadCount = Math.min(8L, Math.max(1L, tileSize / 256));
            String language = ErrorReporter.currentLocale().getLanguage();
            // A language not listed in supportedLanguages is replaced by null before it reaches
            // BitmapTileSource.
            if (!ArraysKt.contains(DensityBucket.supportedLanguages, language)) {
                language = null;
            }
            int screenTileSize = DensityBucket.bucketForDensity(displayMetrics);
            int[] tileSizes;
            // The pair {tileSize, 256} is built once per tile size and cached in sizeLookup, so
            // 512 always yields the same {512, 256} array; a small screen bucket, small tiles or
            // forceLowResTiles fall back to smallBucketSizes.
            if (screenTileSize > 256 && tileSize > 256 && !App.forceLowResTiles) {
                SparseArray sizePairs = DensityBucket.sizeLookup;
                tileSizes = (int[]) sizePairs.get(tileSize);
                if (tileSizes == null) {
                    tileSizes = new int[]{tileSize, 256};
                    sizePairs.put(tileSize, tileSizes);
                }
            } else {
                tileSizes = DensityBucket.smallBucketSizes;
            }
            BitmapTileSource tileSource;
            // The dark and light themes use separate server lists, cache-name prefixes and cache
            // objects, so their tiles are looked up apart.
            if (useDarkTiles) {
                String[] servers = MapConfig.darkTileServers;
                SparseArray tileIndex = DensityBucket.bitmapsBySize;
                LinkedHashMap tileMap = DensityBucket.cacheByName;
                tileSource = new BitmapTileSource(screenTileSize, tileSizes, servers, "XOSM-Dark-", tileIndex, tileMap, language);
            } else {
                String[] servers = MapConfig.tileServers;
                SparseArray tileIndex = DensityBucket.bitmapsByKey;
                LinkedHashMap tileMap = DensityBucket.cacheByKey;
                tileSource = new BitmapTileSource(screenTileSize, tileSizes, servers, "XOSM-", tileIndex, tileMap, language);
            }
            HttpRequest request = new HttpRequest(this, 10);
            TileModuleProvider provider = new TileModuleProvider(this, request, tileSource, 4);
            int providerTileSize = provider.source.getTileSize();
            // The view's tile size is read back from the provider's source instead of reusing
            // tileSize from above.
            MapView2 mapView = new MapView2(this, providerTileSize, provider);
            // -1 is MATCH_PARENT, so the map fills its FrameLayout parent in both directions.
            mapView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
            mapView.setUseDataConnection(true);
            // Built even on a destroyed screen; its overlay fields are filled only by the try
            // block below.
            LocationOverlayController holder = new LocationOverlayController(this, mapView);
            // On a screen already destroyed, the view is created but not configured and the map is
            // not handed over (onMapError). The method still reports ready.
            if (!destroyed) {
                Resources resources1 = getResources();
                TileOverlay tilesOverlay = mapView.getOverlayManager().tilesOverlay;
                // Each time a label, size or colour changes, placeholder is set to null, so any
                // placeholder made from the old values is dropped.
                tilesOverlay.label = resources1.getString(StringRes.LoadingMapElps);
                if (tilesOverlay.placeholder != null) {
                    tilesOverlay.placeholder = null;
                }
                tilesOverlay.labelSize = resources1.getDimension(DimenIds.text_small);
                if (tilesOverlay.placeholder != null) {
                    tilesOverlay.placeholder = null;
                }
                Resources.Theme theme = getTheme();
                // Colours are compared before they are set, so the placeholder is dropped only
                // when a colour actually changes; the background colour is also copied to the
                // painter.
                if (darkTheme) {
                    int color = resources1.getColor(ColorResources.background_black, theme);
                    if (tilesOverlay.placeholderColor != color) {
                        tilesOverlay.placeholderColor = color;
                        if (tilesOverlay.placeholder != null) {
                            tilesOverlay.placeholder = null;
                        }
                        tilesOverlay.painter.backgroundColor = color;
                    }
                    int lineColor = resources1.getColor(ColorResources.subtle2_white, theme);
                    if (tilesOverlay.labelColor != lineColor) {
                        tilesOverlay.labelColor = lineColor;
                        if (tilesOverlay.placeholder != null) {
                            tilesOverlay.placeholder = null;
                        }
                    }
                } else {
                    int color = resources1.getColor(ColorResources.messages_background, theme);
                    if (tilesOverlay.placeholderColor != color) {
                        tilesOverlay.placeholderColor = color;
                        if (tilesOverlay.placeholder != null) {
                            tilesOverlay.placeholder = null;
                        }
                        tilesOverlay.painter.backgroundColor = color;
                    }
                    int lineColor = resources1.getColor(ColorResources.subtle2, theme);
                    if (tilesOverlay.labelColor != lineColor) {
                        tilesOverlay.labelColor = lineColor;
                        if (tilesOverlay.placeholder != null) {
                            tilesOverlay.placeholder = null;
                        }
                    }
                }
                mapView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
                mapView.setMultiTouchControls(true);
                MapController controller = (MapController) mapView.getController();
                ((MapView2) controller.mapView).setZoomLevel((int) (zoom + 0.5));
                MicroGeoPoint center = holder.center;
                // Coordinates are stored as millionths of a degree, truncated toward zero:
                // latitude 12.5 becomes 12500000.
                center.latitudeE6 = (int) (latitude * 1E06);
                center.longitudeE6 = (int) (1E06 * longitude);
                // The holder's own center object is changed in place before setCenter receives it.
                controller.setCenter(center);
                holder.invalidate();
                // If building the overlays fails, the error is reported and a dialog is shown.
                // The map is still handed over with whatever overlays were already added.
                try {
                    List<MapOverlay> overlays = mapView.getOverlays();
                    Resources resources2 = getResources();
                    // Route lines are 7 dp wide, converted to pixels for this display: a density
                    // of 2.0 gives 14 px.
                    float routeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7.0F, resources2.getDisplayMetrics());
                    boolean darkOverlays = darkTheme;
                    int primaryColor;
                    int secondaryColor;
                    if (darkOverlays) {
                        // Route colours are packed ARGB ints, with one primary and secondary pair
                        // for each theme.
                        primaryColor = -15108398;
                        secondaryColor = -10766241;
                    } else {
                        primaryColor = -12627531;
                        secondaryColor = -13730510;
                    }
                    // Each tracker is stored on the holder and added to the overlay list in the
                    // same expression.
                    overlays.add(holder.routeOverlay = new RouteTracker2(this, primaryColor, routeWidth));
                    overlays.add(holder.trackOverlay = new RouteTracker2(this, secondaryColor, routeWidth));
                    Drawable[] drawables = getWarningIcons();
                    // Markers are optional. No marker overlay is added when getWarningIcons
                    // returns null.
                    if (drawables != null) {
                        SeriesRenderer markerOverlay;
                        // Order map screens get a SeriesRenderer and all other screens a
                        // DefaultDrawer, which the assignment shows is a SeriesRenderer subtype.
                        if (this instanceof OrderMapActivity) {
                            markerOverlay = new SeriesRenderer(this, drawables);
                        } else {
                            markerOverlay = new DefaultDrawer(this, drawables);
                        }
                        holder.transientOverlay = markerOverlay;
                        overlays.add(markerOverlay);
                    }
                    Resources.Theme theme1 = getTheme();
                    Drawable locationDrawable = resources2.getDrawable(DrawableResources.my_location, theme1);
                    Drawable arrowDrawable = resources2.getDrawable(DrawableResources.my_location_arrow, theme1);
                    LocationMarkerOverlay locationOverlay = holder.markerOverlay = new LocationMarkerOverlay(this, locationDrawable, arrowDrawable);
                    Drawable buttonDrawable = resources2.getDrawable(darkOverlays ? DrawableResources.ic_my_location_padded_opt2_dark
                            : DrawableResources.ic_my_location_padded_opt2, theme1);
                    LocationButtonOverlay locationButton = holder.locationButton = new LocationButtonOverlay(this, buttonDrawable);
                    // The location marker goes in before the location button, after the route
                    // overlays and the optional marker overlay.
                    overlays.add(locationOverlay);
                    overlays.add(locationButton);
                } catch (Throwable error) {
                    ErrorReporter.report(error);
                    showMapErrorDialog(2, 0);
                }
                onMapError(holder);
            }
            // Reported ready even when a destroyed screen skipped the configuration.
            ready = true;
            requestId = 2;
        }
        listener.requestId = requestId;
        return ready;
    }
}
