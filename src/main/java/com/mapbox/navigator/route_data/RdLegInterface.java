package com.mapbox.navigator.route_data;

import androidx.annotation.NonNull;

/**
 * @hide
 */
public interface RdLegInterface {
  /**
   * @return ::RdStepArrayInterface
   */
  @NonNull
  RdStepArrayInterface steps();

  /**
   * @return double
   */
  double distance();

  /**
   * @return double
   */
  double duration();

  /**
   * @return String
   */
  @NonNull
  String summary();
}
