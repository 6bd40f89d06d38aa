package common

/** The marks of a wheel's current item, drawn by the wheel it is given to. */
class WheelDecoration
