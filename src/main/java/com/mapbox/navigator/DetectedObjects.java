/*
 * Immutable batch of detected objects tied to one monotonic timestamp in nanoseconds, with value
 * equality over both fields and a bracketed text form. The static block runs the native
 * initializer when the class loads.
 */
package com.mapbox.navigator;

import app.compat.TextBuilderHelper;

import androidx.annotation.NonNull;

import com.mapbox.common.BaseMapboxInitializer;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class DetectedObjects implements Serializable {

  private final long monotonicTimestampNanoseconds;

  /**
   * Holds the caller's list reference, and getDetectedObjects returns that same list.
   */
  @NonNull
  private final List<DetectedObject> detectedObjects;

  static {
    BaseMapboxInitializer.init(MapboxNavigationNativeInitializerImpl.class);
  }

  public DetectedObjects(
    long monotonicTimestampNanoseconds,
    @NonNull List<DetectedObject> detectedObjects
  ) {

    this.monotonicTimestampNanoseconds = monotonicTimestampNanoseconds;
    this.detectedObjects = detectedObjects;
  }

  @Override
  public boolean equals(Object o) {

    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    // This local has the same name as the field, so the list comparison below must write
    // this.detectedObjects to reach the field. Without it, the first argument would be the other
    // batch object itself, not a list.
    DetectedObjects detectedObjects = (DetectedObjects) o;
    if (monotonicTimestampNanoseconds != detectedObjects.monotonicTimestampNanoseconds) return false;
    if (!Objects.equals(this.detectedObjects, detectedObjects.detectedObjects)) return false;
    return true;
  }

  @NonNull
  public List<DetectedObject> getDetectedObjects() {

    return detectedObjects;
  }

  public long getMonotonicTimestampNanoseconds() {

    return monotonicTimestampNanoseconds;
  }

  @Override
  public int hashCode() {

    // Hashes the same two fields that equals compares, so equal batches always hash alike.
    return Objects.hash(
      monotonicTimestampNanoseconds,
      detectedObjects
    );
  }

  @Override
  public String toString() {
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("[");
    stringBuilder.append("monotonicTimestampNanoseconds: ");
    TextBuilderHelper.appendLongFieldFirst(monotonicTimestampNanoseconds, ", detectedObjects: ", stringBuilder);
    return TextBuilderHelper.buildListField(detectedObjects, stringBuilder, "]");
  }
}
