/*
 * Immutable pair of geographic points, min and max, used as a value: equality and hashing cover
 * both corners, and toString writes them under the literal labels min and max inside brackets.
 * Loading the class first runs the native initializer in the static block.
 */
package com.mapbox.navigator;

import app.compat.TextBuilderHelper;

import androidx.annotation.NonNull;

import com.mapbox.bindgen.RecordUtils;
import com.mapbox.common.BaseMapboxInitializer;
import com.mapbox.geojson.Point;

import java.io.Serializable;
import java.util.Objects;

public class BoundingBox implements Serializable {

  @NonNull
  private final Point min;

  @NonNull
  private final Point max;

  static {
    BaseMapboxInitializer.init(MapboxNavigationNativeInitializerImpl.class);
  }

  /**
   * The corners are stored as given, and nothing here checks how min and max relate to each other.
   */
  public BoundingBox(@NonNull Point min, @NonNull Point max) {
    this.min = min;
    this.max = max;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Requires an exact class match, so a subclass instance never compares equal.
    if (o == null || getClass() != o.getClass()) return false;
    BoundingBox boundingBox = (BoundingBox) o;
    if (!Objects.equals(min, boundingBox.min)) return false;
    if (!Objects.equals(max, boundingBox.max)) return false;
    return true;
  }

  @NonNull
  public Point getMax() {
    return max;
  }

  @NonNull
  public Point getMin() {
    return min;
  }

  @Override
  public int hashCode() {
    return Objects.hash(
      min,
      max
    );
  }

  @Override
  public String toString() {
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("[");
    stringBuilder.append("min: ");
    TextBuilderHelper.appendPointField(min, stringBuilder, ", max: ");
    stringBuilder.append(RecordUtils.fieldToString(max));
    stringBuilder.append("]");
    return stringBuilder.toString();
  }
}
