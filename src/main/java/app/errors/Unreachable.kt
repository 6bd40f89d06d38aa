package app.errors

/** A `when` over a closed set of cases met a value outside it. */
object Unreachable {
    @JvmStatic
    fun fail(): Nothing = throw NoWhenBranchMatchedException()
}
