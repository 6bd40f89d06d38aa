/*
 * Lists diagnostics through a DiagAdapter that also handles item clicks. ErrorReporter.checkDiag
 * runs before the list is built and again on each resume, followed by a refresh of the list.
 */
package activities

import android.os.Bundle
import app.ui.DiagAdapter
import app.ui.VersionTitleBaseActivity
import app.util2.ErrorReporter
import app.res.ids.DimenIds
import app.res.ids.DrawableResources
import app.res.ids.StringRes

class DiagActivity : VersionTitleBaseActivity() {
    var adapter: DiagAdapter? = null

    init {
        this.listPadding = StringRes.Diagnostics
    }

    override fun onResumed() {
        // Until onPostCreate has set the adapter, resuming skips both the check and the refresh.
        val ad = adapter
        if (ad != null) ErrorReporter.checkDiag(this)
        ad?.notifyDataSetChanged()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        if (isFinishing) {
            return
        }
        val list = listView
        ErrorReporter.checkDiag(this)
        val adapter = DiagAdapter(this)
        list.adapter = adapter
        list.onItemClickListener = adapter
        val resources = resources
        // The divider drawable follows darkTheme, and its height comes from the list_divider
        // dimension.
        list.setDivider(getDrawable(if (darkTheme) DrawableResources.list_divider_white else DrawableResources.list_divider))
        list.dividerHeight = resources.getDimensionPixelSize(DimenIds.list_divider)
        this.adapter = adapter
    }

    public override fun isBackHandlingEnabled(): Boolean {
        return false
    }

    companion object {
        const val noFlags = 0
    }
}
