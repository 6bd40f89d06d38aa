package app.carinput

/** Asks the screen (on carQueryFlow) to load the car brands with their models. */
object BrandsRequested : ItemHolder()

/** Asks the screen (on carQueryFlow) to load the car colours. */
object ColorsRequested : ItemHolder()
