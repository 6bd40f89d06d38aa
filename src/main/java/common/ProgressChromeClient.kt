package common

import activities.LoginWebViewActivity
import android.view.View
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ProgressBar
import app.util2.ErrorReporter
import com.markupartist.android.widget.ActionBar

/**
 * The login page's loading progress (the bar under the title and the title bar's spinner) and its
 * script dialogs: an alert, a confirm or a prompt is kept on the screen and shown by its next update.
 */
class ProgressChromeClient(private val activity: LoginWebViewActivity, private val bar: ActionBar?, private val progressBar: ProgressBar?) : WebChromeClient() {

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        val url = view.url
        val blank = url == null || "about:blank" == url
        if (newProgress >= 100) {
            ErrorReporter.setVisibility(View.GONE, progressBar)
            bar?.setProgressVisibility(false)
            if (activity.isLoadingPage && !blank) {
                activity.isLoadingPage = false
                activity.hideLoadingOverlay()
            }
        } else {
            ErrorReporter.setVisibility(View.VISIBLE, progressBar)
            progressBar?.progress = newProgress
            bar?.setProgressVisibility(!blank)
        }
    }

    override fun onJsAlert(view: WebView, url: String?, message: String?, result: JsResult?): Boolean {
        activity.pendingMessage = message
        activity.pendingConfirmResult = result
        activity.scheduleUpdate()
        return true
    }

    override fun onJsConfirm(view: WebView, url: String?, message: String?, result: JsResult?): Boolean {
        activity.pendingMessage = message
        activity.pendingResult = result
        activity.scheduleUpdate()
        return true
    }

    override fun onJsPrompt(view: WebView, url: String?, message: String?, defaultValue: String?, result: JsPromptResult?): Boolean {
        activity.pendingMessage = message
        activity.promptDefault = defaultValue
        activity.pendingPromptResult = result
        activity.scheduleUpdate()
        return true
    }
}
