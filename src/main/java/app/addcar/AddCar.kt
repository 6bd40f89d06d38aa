/*
 * Immutable record of one car's entered fields, emitted after validation.
 */
package app.addcar

data class AddCar(val brand: String, val model: String, val color: String, val year: String, val carNumber: String, val comment: String)
