/*
 * Binds a search bar view tree through SearchBarController and exposes each bound view under a
 * concrete type, so a wrong view type throws at construction. Run as a Runnable, it shows the
 * progress view.
 */
package app.ui

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.util2.ErrorReporter
import util.XListView

class LocationFix(scale: Float, container: ViewGroup): Runnable {
    private val binder = SearchBarController().also { it.bindViews(scale, container) }
    val root=container; val progress=binder.progressView as View; val searchPane=binder.searchPane as View; val back: View=binder.animationSet as ViewGroup; val search=binder.searchInput as EditText
    val searchPaneActions=binder.moreViews as ViewGroup; val clear=binder.clearButton as View; val mic=binder.currentMessage as View; val list=binder.listView as XListView; val backIcon=binder.backIcon as ImageView
    var progressPending = false
    var adapter: SearchAdapter? = null
    val notepad=binder.titleView as TextView
    /**
     * Clears progressPending before showing progress, so any caller checking the flag sees no
     * pending show once the view is visible.
     */
    override fun run() { progressPending=false; ErrorReporter.applyVisibility(View.VISIBLE,progress) }
}
