/*
 * An immutable value that pairs a speed number with its RdSpeedUnits. Unlike the handle-based
 * types in this package, it holds plain Java fields and implements Serializable. equals and
 * hashCode both use units and value, so two annotations match only when both fields agree.
 */
package com.mapbox.navigator.route_data;

import androidx.annotation.NonNull;

import com.mapbox.bindgen.RecordUtils;
import com.mapbox.common.BaseMapboxInitializer;
import com.mapbox.navigator.MapboxNavigationNativeInitializerImpl;

import java.io.Serializable;
import java.util.Objects;

/**
 * Speed limit annotation: a speed value with its units.
 */
public class RdSpeedLimitAnnotation implements Serializable {

    static {
        // The shared native initializer runs when the class loads, even though this class declares
        // no native methods.
        BaseMapboxInitializer.init(MapboxNavigationNativeInitializerImpl.class);
    }

    @NonNull
    private final RdSpeedUnits units;
    /**
     * The value is a boxed Integer and may be null; equals and hashCode go through Objects, so
     * they accept a null value.
     */
    private final Integer value;
    /**
     * Creates an annotation whose units are {@link RdSpeedUnits#NONE}.
     *
     * @param value a speed value.
     */

    public RdSpeedLimitAnnotation(Integer value) {
        this.value = value;
        // The one-argument form fixes the units to NONE, so new RdSpeedLimitAnnotation(50) equals
        // new RdSpeedLimitAnnotation(RdSpeedUnits.NONE, 50).
        this.units = RdSpeedUnits.NONE;
    }
    public RdSpeedLimitAnnotation(@NonNull RdSpeedUnits units, Integer value) {
        this.units = units;
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // This compares getClass rather than using instanceof. Because the class is not final, a
        // subclass instance never equals a base instance, even when both fields match.
        if (o == null || getClass() != o.getClass()) return false;
        RdSpeedLimitAnnotation that = (RdSpeedLimitAnnotation) o;
        if (!Objects.equals(units, that.units)) return false;
        if (!Objects.equals(value, that.value)) return false;
        return true;
    }

    /**
     * Units of the speed value.
     */
    @NonNull
    public RdSpeedUnits getUnits() {
        return units;
    }

    /**
     * Speed value.
     */
    public Integer getValue() {
        return value;
    }

    @Override
    public int hashCode() {
        return Objects.hash(units, value);
    }

    @Override
    public String toString() {
        return "[units: " + RecordUtils.fieldToString(units) + ", value: " + RecordUtils.fieldToString(value) + "]";
    }
}
