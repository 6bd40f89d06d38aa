/*
 * Drives the login WebView's progress UI and error screens and decides which requests leave the
 * WebView. A pageLoading flag, set on the first page start and cleared on finish or main-frame
 * error, keeps the progress view from being hidden again during a chain of redirects. SSL errors
 * are let through only for certificate date problems that the server clock contradicts. Play Store
 * and scheme links are handed to other apps through VIEW intents.
 */
package app.ui

import activities.LoginWebViewActivity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslCertificate
import android.net.http.SslError
import android.os.Message
import android.view.View
import android.webkit.RenderProcessGoneDetail
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.util2.ErrorReporter
import app.util2.AppHelpers
import app.web.UrlPatterns
import com.markupartist.android.widget.ActionBar
import java.util.Date

class LoginWebViewClient(val activity: LoginWebViewActivity, val actionBar: ActionBar?, val progressView: View?): WebViewClient() {
    var pageLoading = false
    override fun onFormResubmission(webView: WebView?, dontResend: Message?, resend: Message?) {
        if (resend != null) {
            resend.sendToTarget()
        } else {
            // Passing null for resend leaves only the don't-resend path for the default handling.
            super.onFormResubmission(webView, dontResend, null)
        }
    }

    override fun onPageFinished(webView: WebView?, str: String?) {
        pageLoading = false
        actionBar?.setProgressVisibility(false)
        if (activity.isLoadingPage) {
            activity.hideLoadingOverlay()
        }
    }

    override fun onPageStarted(webView: WebView?, str: String?, bitmap: Bitmap?) {
        actionBar?.setProgressVisibility(str != null && "about:blank" != str)
        // Redirects fire further page starts while a load is still open; only the first hides the
        // progress view.
        if (!pageLoading) {
            pageLoading = true
            if (progressView != null) {
                ErrorReporter.setVisibility(View.GONE, progressView)
            }
        }
    }

    override fun onReceivedError(webView: WebView?, webResourceRequest: WebResourceRequest?, webResourceError: WebResourceError?) {
        // Failures of subresources and iframes are ignored; a null request is treated as a
        // main-frame error.
        if (webResourceRequest != null && !webResourceRequest.isForMainFrame) {
            return
        }
        pageLoading = false
        actionBar?.setProgressVisibility(false)
        if (progressView != null) {
            ErrorReporter.setVisibility(View.VISIBLE, progressView)
        }
        if (activity.isLoadingPage) {
            activity.hideLoadingOverlay()
        }
    }

    override fun onReceivedSslError(webView: WebView?, sslErrorHandler: SslErrorHandler?, sslError: SslError?) {
        val primaryError = sslError!!.primaryError
        val certificate: SslCertificate? = sslError.certificate
        val validNotAfterDate: Date? = certificate?.validNotAfterDate
        val notAfter = validNotAfterDate?.time ?: 0L
        val validNotBeforeDate: Date? = certificate?.validNotBeforeDate
        val notBefore = validNotBeforeDate?.time ?: 0L
        // Tolerate date errors caused by a wrong device clock, as long as the server time lies
        // within the certificate's validity period: 1 is "expired", 0 is "not yet valid"
        var proceed = if (primaryError == 0) {
            if (notBefore == 0L) {
                false
            } else {
                val now = AppHelpers.getServerTime()
                now != 0L && notBefore <= now && (notAfter == 0L || notAfter > now)
            }
        } else if (primaryError != 1) {
            false
        } else if (notAfter == 0L) {
            false
        } else {
            val now = AppHelpers.getServerTime()
            now != 0L && notAfter > now
        }
        // Any further error flagged on the certificate, other than the two date codes, forces a
        // cancel.
        for (code in WebViewBaseActivity.SSL_ERRORS) {
            if (code != primaryError && sslError.hasError(code) && proceed && code != 1 && code != 0) {
                proceed = false
            }
        }
        if (proceed) {
            sslErrorHandler!!.proceed()
            return
        }
        activity.actionBar?.setProgressVisibility(false)
        if (progressView != null) {
            ErrorReporter.setVisibility(View.VISIBLE, progressView)
        }
        // Cancelling stops the load and leaves the progress view shown.
        sslErrorHandler!!.cancel()
    }


    override fun onRenderProcessGone(webView: WebView?, detail: RenderProcessGoneDetail?): Boolean {
        val activityWebView = activity.webView
        // Only a crash of the activity's own WebView is recorded; a dialog is shown at once unless
        // the activity is paused.
        if (activityWebView != null && webView == activityWebView) {
            activity.renderProcessGone = true
            activity.renderGoneDetail = detail
            if (!activity.paused) {
                activity.showCrashDialog(detail)
            }
        }
        // Returning true tells the WebView the crash was handled, so the app process is not
        // killed.
        return true
    }

    override fun shouldOverrideUrlLoading(webView: WebView?, webResourceRequest: WebResourceRequest?): Boolean {
        if (webResourceRequest != null) {
            val str = webResourceRequest.url.toString()
            val context: Context = activity
            if (str.length > 0) {
                // If no app can open a store link, control falls through to the scheme check
                // below.
                if (UrlPatterns.playStoreUrlPattern.matcher(str).find()) {
                    try {
                        val intent = Intent("android.intent.action.VIEW", Uri.parse(str))
                        intent.setPackage("com.android.vending")
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        context.startActivity(intent)
                        return true
                    } catch (unused: ActivityNotFoundException) {
                    } catch (th: Throwable) {
                        ErrorReporter.logError(th)
                    }
                }
                // Links matching neither pattern return false and load inside the WebView.
                if (!UrlPatterns.schemeUrlPattern.matcher(str).find()) {
                    return false
                }
                try {
                    val intent = Intent("android.intent.action.VIEW", Uri.parse(str))
                    intent.addCategory("android.intent.category.BROWSABLE")
                    intent.addCategory("android.intent.category.DEFAULT")
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    context.startActivity(intent)
                    return true
                } catch (unused: ActivityNotFoundException) {
                } catch (th: Throwable) {
                    ErrorReporter.logError(th)
                }
            }
        }
        // Null or empty URLs and failed intent launches all end here, so the WebView loads the URL
        // itself.
        return false
    }
}
