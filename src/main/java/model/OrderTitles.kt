package model

import app.res.ids.StringRes

/** The title of an order's screen: an order of a service ("service") or a ride. */
object OrderTitles {
    @JvmStatic
    fun titleRes(form: Int, type: String?, preorder: Boolean): Int = if (type == "service") StringRes.order else StringRes.Ride
}
