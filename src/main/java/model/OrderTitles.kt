package model

import app.model2.ArrayLookup

/** The word for an order of a type ("service": an order, else a ride) in a case: see [ArrayLookup.stringFor]. */
object OrderTitles {
    @JvmStatic
    fun titleRes(form: Int, type: String?, lowercase: Boolean): Int = ArrayLookup.stringFor(form, type, lowercase)
}
