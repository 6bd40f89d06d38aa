package parcel

/**
 * Passed last to the constructors that restore a model from a Parcel, to tell them apart from
 * the ones with defaults.
 */
object ParcelMarker
