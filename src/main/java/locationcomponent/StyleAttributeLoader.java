package locationcomponent;

import android.content.res.TypedArray;
import android.graphics.Color;

import kotlin.jvm.internal.Lambda;

import app.core.LocationComponentAttrs;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import mapplugin.PuckBearing;

/**
 * Overwrites every listed option on the given LocationComponentOptions from the view's attributes.
 * Earlier field values are never kept.
 */
public final class StyleAttributeLoader extends Lambda implements Function1 {
    public final boolean defaultEnabled;
    public final float density;
    public final TypedArray attributes;

    public StyleAttributeLoader(TypedArray attrs, float density, boolean defaultPuck) {
        super(1);
        this.attributes = attrs;
        this.density = density;
        this.defaultEnabled = defaultPuck;
    }

    @Override
    public final Object invoke(Object p1) {
        LocationComponentOptions options = (LocationComponentOptions) p1;
        // An absent boolean attribute yields false here, even if the options held true before.
        options.enabled = this.attributes.getBoolean(LocationComponentAttrs.mapbox_MapView_mapbox_locationComponentEnabled, false);
        options.pulsingEnabled = this.attributes.getBoolean(LocationComponentAttrs.mapbox_MapView_mapbox_locationComponentPulsingEnabled, false);
        options.pulsingColor = this.attributes.getColor(LocationComponentAttrs.mapbox_MapView_mapbox_locationComponentPulsingColor, Color.parseColor("#4A90E2"));
        // The fallback is 10 dp converted to pixels; a density of 2.0 gives 20.0.
        options.pulsingMaxRadius = this.attributes.getDimension(LocationComponentAttrs.mapbox_MapView_mapbox_locationComponentPulsingMaxRadius, this.density * 10.0F);
        options.showAccuracyRing = this.attributes.getBoolean(LocationComponentAttrs.mapbox_MapView_mapbox_locationComponentShowAccuracyRing, false);
        options.accuracyRingColor = this.attributes.getColor(LocationComponentAttrs.mapbox_MapView_mapbox_locationComponentAccuracyRingColor, Color.parseColor("#4d89cff0"));
        options.accuracyRingBorderColor = this.attributes.getColor(LocationComponentAttrs.mapbox_MapView_mapbox_locationComponentAccuracyRingBorderColor, Color.parseColor("#4d89cff0"));
        // TypedArray.getString returns null for an unset attribute, so layerAbove, layerBelow and
        // slot are cleared when the attribute is absent.
        options.layerAbove = this.attributes.getString(LocationComponentAttrs.mapbox_MapView_mapbox_locationComponentLayerAbove);
        options.layerBelow = this.attributes.getString(LocationComponentAttrs.mapbox_MapView_mapbox_locationComponentLayerBelow);
        // This comes from the constructor flag, not from the attributes.
        options.defaultPuck = this.defaultEnabled;
        int bearingIndex = this.attributes.getInt(LocationComponentAttrs.mapbox_MapView_mapbox_locationComponentPuckBearing, 0);
        PuckBearing[] bearings = PuckBearing.values();
        // The attribute is used as an ordinal into PuckBearing.values(). Any value outside
        // 0..length-1 throws ArrayIndexOutOfBoundsException, and the default 0 picks the first
        // constant.
        PuckBearing bearing = bearings[bearingIndex];
        options.puckBearing = bearing;
        options.slot = this.attributes.getString(LocationComponentAttrs.mapbox_MapView_mapbox_locationComponentSlot);
        return Unit.INSTANCE;
    }
}
