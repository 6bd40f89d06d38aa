package app.model

/** No turn icon stands for the maneuver's type and modifier. */
class UnrecognizedTurnException(message: String) : Exception(message)
