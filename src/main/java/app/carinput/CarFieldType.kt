package app.carinput

/**
 * The pages of the car input form, in the order the driver goes through them; InputViewModel.clearFrom and
 * moveToStep go by the ordinal.
 */
enum class CarFieldType {
    BRAND,
    MODEL,
    COLOR,
    YEAR,
    NUMBER
}
