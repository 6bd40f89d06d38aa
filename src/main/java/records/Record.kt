package records

/** A stored row, known by its id (BackgroundTasks kind 10 binds it to a statement). */
class Record(@JvmField val id: Long)
