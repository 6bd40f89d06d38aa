/*
 * Main-screen controller: it posts one activity task on its first init, clears the activity's
 * arrival flags before handing each status response to the base handler, and allows external
 * opening only while screenKey equals App.activeScreenKey.
 */
package app.ui

import activities.MainActivity
import app.App
import app.model2.StatusResponse
import app.tasks.ConfigData
import app.util2.MainThread

class MainScreen(@JvmField val mainActivity: MainActivity, @JvmField val screenKey: String) :
    BaseMainController(mainActivity) {

    @JvmField
    var started = false

    override fun onInit() {
        if (!started) {
            started = true
            MainThread.post2(ActivityTask(mainActivity, 1))
        }
    }

    override fun onResult(p0: Any?, task: ConfigData) {
        val result = p0 as StatusResponse?
        mainActivity.arrived = false
        mainActivity.arrivalConfirmed = false
        super.handleResponse(result, task)
    }

    override fun shouldOpenExternal(): Boolean {
        return screenKey == App.activeScreenKey
    }
}
