package controllers

import android.view.View

/** Holds a screen's drawer (the main screen's: OrdersViewHolder), so a menu action can close it. */
interface DrawerController {
    val drawer: View?
}
