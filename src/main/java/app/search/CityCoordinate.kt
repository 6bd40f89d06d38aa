/*
 * A city's latitude and longitude, each possibly null.
 */
package app.search

data class CityCoordinate(val lat: Double?, val lon: Double?)
