package geo

/** The city point of the address database (table c); a NULL column stays null. */
data class LatLon(val lat: Double?, val lon: Double?)
