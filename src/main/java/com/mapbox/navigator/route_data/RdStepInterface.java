package com.mapbox.navigator.route_data;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * @hide
 */
public interface RdStepInterface {
  /**
   * @return ::RdCoordinateArrayInterface
   */
  @NonNull
  RdCoordinateArrayInterface geometry();

  /**
   * @return String
   */
  @NonNull
  String name();

  /**
   * @return Optional< ::RdRoadShieldInterface >
   */
  RdRoadShield roadShield();

  /**
   * @return double
   */
  double distance();

  /**
   * @return double
   */
  double duration();

  /**
   * @return ::RdDrivingSide
   */
  @NonNull
  RdDrivingSide drivingSide();

  /**
   * @return List< ::RdVoiceInstruction >
   */
  List<RdVoiceInstruction> voiceInstructions();

  /**
   * @return List< ::RdIntersectionInterface >
   */
  @NonNull
  List<RdIntersection> intersections();

  /**
   * @return ::RdManeuver
   */
  @NonNull
  RdManeuver maneuver();
}
