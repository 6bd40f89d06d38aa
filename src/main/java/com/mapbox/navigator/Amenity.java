/*
 * Immutable value that holds an amenity's type plus an optional name and brand, with equality over
 * all three fields, a matching hash and a bracketed text form. Loading the class runs the static
 * block, which calls the native initializer before any instance can be built.
 */
package com.mapbox.navigator;

import app.compat.TextBuilderHelper;

import androidx.annotation.NonNull;

import com.mapbox.bindgen.RecordUtils;
import com.mapbox.common.BaseMapboxInitializer;

import java.io.Serializable;
import java.util.Objects;

/**
 * Represents an amenity definition.
 * @property type Amenity type.
 * @property name Amenity name.
 * @property brand Amenity brand.
 */
public class Amenity implements Serializable {

  @NonNull
  private final AmenityType type;

  private final String name;

  private final String brand;

  static {
    BaseMapboxInitializer.init(MapboxNavigationNativeInitializerImpl.class);
  }

  public Amenity(
    @NonNull AmenityType type,
    String name,
    String brand
  ) {

    this.type = type;
    this.name = name;
    this.brand = brand;
  }

  @Override
  public boolean equals(Object o) {

    if (this == o) return true;
    // Comparing getClass instead of using instanceof means an instance never equals a subclass
    // instance, which keeps equals symmetric.
    if (o == null || getClass() != o.getClass()) return false;
    Amenity amenity = (Amenity) o;
    if (!Objects.equals(type, amenity.type)) return false;
    // Objects.equals lets the nullable name and brand be compared without null checks: two nulls
    // count as equal, while one null against a value does not.
    if (!Objects.equals(name, amenity.name)) return false;
    if (!Objects.equals(brand, amenity.brand)) return false;
    return true;
  }

  public String getBrand() {

    return brand;
  }

  public String getName() {

    return name;
  }

  @NonNull
  public AmenityType getType() {

    return type;
  }

  @Override
  public int hashCode() {

    // Hashes the same three fields that equals compares, so equal amenities always share a hash.
    return Objects.hash(
      type,
      name,
      brand
    );
  }

  @Override
  public String toString() {
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("[");
    stringBuilder.append("type: ");
    stringBuilder.append(RecordUtils.fieldToString(type));
    stringBuilder.append(", name: ");
    TextBuilderHelper.appendStringField(name, stringBuilder, ", brand: ");
    return TextBuilderHelper.buildStringField(brand, stringBuilder, "]");
  }
}
