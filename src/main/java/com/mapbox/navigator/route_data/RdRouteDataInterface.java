package com.mapbox.navigator.route_data;

import androidx.annotation.NonNull;

/**
 * @hide
 */
public interface RdRouteDataInterface {
  /**
   * @return ::RdLegArrayInterface
   */
  @NonNull
  RdLegArrayInterface legs();

  /**
   * @return ::RdCoordinateArrayInterface
   */
  @NonNull
  RdCoordinateArrayInterface geometry();

  /**
   * @return ::RdWaypointArrayInterface
   */
  @NonNull
  RdWaypointArrayInterface waypoints();

  /**
   * @return double
   */
  double duration();

  /**
   * @return double
   */
  double distance();

  /**
   * @return double
   */
  double weight();

  /**
   * @return String
   */
  @NonNull
  String weightName();

  /**
   * @return String
   */
  @NonNull
  String voiceLocale();
}
