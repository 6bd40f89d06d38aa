/*
 * Map item that picks one of four drawables from its zoom value, its flag and bit 8 of the
 * overlay's flags, and reports a matching mask.
 */
package app.util2;

import android.graphics.drawable.Drawable;

import app.geo.MicroGeoPoint;
import app.model2.Fare;
import app.model2.Operation;
import overlay.DrawableItem;

public class TileDrawableLayer extends DrawableItem {
	
	public final Drawable[] drawables;
	public final int zoom;
	public final Fare overlayInfo;
	public boolean hasBounds;
	public boolean flag;
	
	public TileDrawableLayer(int zoom, boolean flag, Drawable[] drawables, MicroGeoPoint position, Fare overlayInfo) {
		super(position);
		this.zoom = zoom;
		this.flag = flag;
		this.drawables = drawables;
		this.overlayInfo = overlayInfo;
		double lat = position.getLatitude();
		double lng = position.getLongitude();
		// hasBounds is false when either coordinate is exactly 0.0.
		hasBounds = lat != 0.0 && lng != 0.0;
	}
	
	@Override
	public final Drawable getDrawable() {
		return drawables[selectDrawableIndex()];
	}
	
	@Override
	public int getMask() {
		// Mask 1 only for a non-zero zoom with flag clear and either no overlay or bit 8 unset;
		// every other case gives 2.
		if (zoom != 0 && !flag) {
			Operation overlay = overlayInfo;
			if (overlay == null || (overlay.flags & 8L) == 0L) {
				return 1;
			}
		}
		return 2;
	}
	
	/**
	 * Gives 0 or 3 for zoom 0 depending on bit 8, else 1 or 2 from flag, so drawables must hold an
	 * entry at each index up to 3.
	 */
	public int selectDrawableIndex() {
		if (zoom == 0) {
			Operation overlay = overlayInfo;
			if (overlay != null && (overlay.flags & 8L) != 0L) {
				return 3;
			}
			return 0;
		}
		return flag ? 2 : 1;
	}
}
