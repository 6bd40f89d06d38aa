/*
 * Shows a web page whose address comes from the "item" extra. On first creation it creates a web
 * view and posts a task with it and the address. If no web view can be created, it opens the
 * address in an external browser when the "aeb" extra is true or absent, and shows an error toast
 * otherwise, then finishes either way. After recreation it loads a placeholder loading page and
 * restores the saved web view state.
 */
package activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import app.ui.TaskRunnable
import app.ui.TextBuffers
import app.ui.WebViewBaseActivity
import app.util2.ErrorReporter
import app.util2.MainThread
import app.util2.ToastUtils
import app.res.ids.StringRes as StringIds
class WebViewActivity : WebViewBaseActivity() {
    override fun handleNetworkRedirect() {
    }

    override fun getStatus(): Int {
        return 12
    }

    override fun applyPaddings(
        paddingLeft: Int,
        paddingTop: Int,
        leftMargin: Int,
        paddingBottom: Int,
        rightMargin: Int
    ) {
        super.applyPaddings(paddingLeft, paddingTop, leftMargin, paddingBottom, rightMargin)
        val webView = webView
        if (webView != null) {
            // Only horizontal margins are applied to the web view; top and bottom insets are left
            // to the base class.
            val lp = webView.layoutParams as ViewGroup.MarginLayoutParams
            lp.leftMargin = leftMargin
            lp.rightMargin = rightMargin
            webView.layoutParams = lp
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        if (contentViewSet) {
            setTitleRes(StringIds.LoadingPageElps)
            if (savedInstanceState == null) {
                val intent: Intent? = intent
                var item: String? = null
                if (intent != null) {
                    item = intent.getStringExtra("item")
                }
                // A missing intent, a missing extra and an empty string all end the activity
                // without showing anything.
                if (item.isNullOrEmpty()) {
                    finish()
                    return
                }
                val proxyWebView = createWebView(null)
                if (proxyWebView != null) {
                    MainThread.post2(TaskRunnable(6, this, proxyWebView, item))
                    return
                }
                //if we can't create WebView, try open external browser
                val fromOtherApp = intent!!.getBooleanExtra("aeb", true)
                if (fromOtherApp) try {
                    val browserIntent = Intent(
                        "android.intent.action.VIEW",
                        Uri.parse(item)
                    )
                    browserIntent.addCategory("android.intent.category.BROWSABLE")
                    browserIntent.addCategory("android.intent.category.DEFAULT")
                    // Assigning flags replaces any set before, so the browser starts in its own
                    // task.
                    val flag = Intent.FLAG_ACTIVITY_NEW_TASK
                    browserIntent.flags = flag
                    startActivity(browserIntent)
                } catch (t: Throwable) {
                    ErrorReporter.report(t)
                    ToastUtils.showToastRes(this, StringIds.ErrorTryAgain, true)
                } else {
                    ToastUtils.showToastRes(this, StringIds.ErrorTryAgain, true)
                }
                finish()
                return
            }
            val webView = webView
            if (webView != null) {
                // The placeholder page is loaded first, then restoreState brings back the saved
                // history from the bundle.
                webView.loadDataWithBaseURL(null, TextBuffers.loadingPageHtml(this), null, "UTF-8", null)
                webView.restoreState(savedInstanceState)
            }
        }
    }

    override fun setupActionBar() {
        super.setupActionBar()
        configureTitleView()
    }

    override fun isBackHandlingEnabled(): Boolean {
        return false
    }

    companion object {
        const val DEFAULT_INT = 0
    }
}
