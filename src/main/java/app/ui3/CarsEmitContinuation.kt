package app.ui3

import activities.MainActivity
import android.view.View

/** Opens the main screen's menu item with the given title (the statistics, from the orders' progress row). */
class CarsEmitContinuation(@JvmField val activity: MainActivity, @JvmField val titleRes: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.openMenuItem(titleRes, null, activity.contentHolder)
    }
}
