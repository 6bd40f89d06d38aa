/*
 * Mutable holder pairing a latitude and a longitude as doubles.
 */
package app.util2;

public final class CoordinatePair {
  public double latitude;
  public double longitude;
}
