/*
 * Immutable snapshot of one detected object that pairs required identity and position data (id,
 * type, category and center) with optional state, motion, confidence and size values. All nine
 * fields take part in equals, hashCode and toString, each in constructor order. The static block
 * runs the native initializer when the class is first loaded.
 */
package com.mapbox.navigator;

import app.compat.TextBuilderHelper;

import androidx.annotation.NonNull;

import app.activity.CommonUtils;

import com.mapbox.bindgen.RecordUtils;
import com.mapbox.common.BaseMapboxInitializer;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class DetectedObject implements Serializable {

  private final long id;

  @NonNull
  private final String type;

  @NonNull
  private final DetectedObjectCategory category;

  /**
   * Unlike the annotated fields this one may be null, and Objects.equals and Objects.hash both
   * accept null here.
   */
  private final DetectionState state;

  @NonNull
  private final Point3d center;

  /**
   * Boxed Float, so a missing value can be null. Equality then uses Float.equals, where NaN equals
   * NaN and 0.0f differs from -0.0f.
   */
  private final Float bearing;

  private final Float speed;

  private final Float confidence;

  /**
   * Stored as the caller's reference rather than a copy, and getDimensions returns that same list,
   * so changes to the list change later equals and hashCode results.
   */
  private final List<Float> dimensions;

  static {
    BaseMapboxInitializer.init(MapboxNavigationNativeInitializerImpl.class);
  }

  public DetectedObject(
    long id,
    @NonNull String type,
    @NonNull DetectedObjectCategory category,
    DetectionState state,
    @NonNull Point3d center,
    Float bearing,
    Float speed,
    Float confidence,
    List<Float> dimensions
  ) {

    this.id = id;
    this.type = type;
    this.category = category;
    this.state = state;
    this.center = center;
    this.bearing = bearing;
    this.speed = speed;
    this.confidence = confidence;
    this.dimensions = dimensions;
  }

  @Override
  public boolean equals(Object o) {

    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    DetectedObject detectedObject = (DetectedObject) o;
    // The primitive id is compared first with !=, a cheap test that can return before any object
    // comparison runs.
    if (id != detectedObject.id) return false;
    if (!Objects.equals(type, detectedObject.type)) return false;
    if (!Objects.equals(category, detectedObject.category)) return false;
    if (!Objects.equals(state, detectedObject.state)) return false;
    if (!Objects.equals(center, detectedObject.center)) return false;
    if (!Objects.equals(bearing, detectedObject.bearing)) return false;
    if (!Objects.equals(speed, detectedObject.speed)) return false;
    if (!Objects.equals(confidence, detectedObject.confidence)) return false;
    // List equality checks elements in order, so [1.0, 2.0] and [2.0, 1.0] differ, while two null
    // lists are equal.
    if (!Objects.equals(dimensions, detectedObject.dimensions)) return false;
    return true;
  }

  public Float getBearing() {

    return bearing;
  }

  @NonNull
  public DetectedObjectCategory getCategory() {

    return category;
  }

  @NonNull
  public Point3d getCenter() {

    return center;
  }

  public Float getConfidence() {

    return confidence;
  }

  public List<Float> getDimensions() {

    return dimensions;
  }

  public long getId() {

    return id;
  }

  public Float getSpeed() {

    return speed;
  }

  public DetectionState getState() {

    return state;
  }

  @NonNull
  public String getType() {

    return type;
  }

  @Override
  public int hashCode() {

    // Objects.hash boxes id to a Long and hashes the same nine fields that equals compares, so
    // equal objects share a hash.
    return Objects.hash(
      id,
      type,
      category,
      state,
      center,
      bearing,
      speed,
      confidence,
      dimensions
    );
  }

  @Override
  public String toString() {
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("[");
    stringBuilder.append("id: ");
    // Labels are written in constructor order, and each helper call receives the label of the
    // field that follows.
    TextBuilderHelper.appendLongFieldFirst(id, ", type: ", stringBuilder);
    TextBuilderHelper.appendStringField(type, stringBuilder, ", category: ");
    stringBuilder.append(RecordUtils.fieldToString(category));
    stringBuilder.append(", state: ");
    stringBuilder.append(RecordUtils.fieldToString(state));
    stringBuilder.append(", center: ");
    stringBuilder.append(RecordUtils.fieldToString(center));
    stringBuilder.append(", bearing: ");
    CommonUtils.appendFieldFloat(bearing, stringBuilder, ", speed: ");
    CommonUtils.appendFieldFloat(speed, stringBuilder, ", confidence: ");
    CommonUtils.appendFieldFloat(confidence, stringBuilder, ", dimensions: ");
    return TextBuilderHelper.buildListField(dimensions, stringBuilder, "]");
  }
}
