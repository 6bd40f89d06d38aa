package com.mapbox.navigator.route_data;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * @hide
 */
public interface RdRouteAnnotationInterface {
  /**
   * @return List<RdLegAnnotation>
   */
  @NonNull
  List<RdLegAnnotation> legAnnotations();
}
