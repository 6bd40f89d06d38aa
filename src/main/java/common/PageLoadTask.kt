package common

import activities.LoginWebViewActivity
import android.webkit.WebView

/** Opens [url] in the login page's WebView, once the screen is up; its overlay stays until the page is in. */
class PageLoadTask(private val kind: Int, private val activity: LoginWebViewActivity, private val webView: WebView, private val url: String) : Runnable {
    override fun run() {
        if (activity.isFinishing || activity.webView !== webView) return
        activity.isLoadingPage = true
        webView.loadUrl(url)
    }
}
