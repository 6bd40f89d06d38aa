/*
 * Loads the URL given in the "item" intent extra in a locked-down WebView that is inflated at
 * runtime and placed at the back of the layout's container. onPostCreate does all the setup: on a
 * fresh start it wipes the cache directory and WebView databases, shows a local loading page, then
 * posts a PageLoadTask for the real URL. If no WebView can be created, it opens the URL in an
 * external browser, unless the "aeb" extra is false, and finishes. JavaScript dialog results and
 * render-process loss are held in fields and turned into dialogs by checkAppUpdateState. onDestroy
 * tears the WebView down and cancels any results still held.
 */
package activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.XAlertDialog
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import androidx.webkit.internal.WebViewFeatureInternal

import com.markupartist.android.widget.ActionBar

import app.ui.CompatInsetsHelper
import app.ui.ConfirmDialogListener
import app.ui.DialogButtonListener
import app.ui.FadeAnimationListener
import app.ui.TextBuffers
import common.JsResultDialogListener
import app.ui.LazyValueFactory
import app.ui.LoginWebViewClient
import common.PageLoadTask
import common.ProgressChromeClient
import app.ui.RefreshAction
import app.ui.RenderProcessClient
import common.RepeatDialogListener
import kotlin.Lazy as LazyValue
import app.res.ids.StringRes as StringIds
import app.sound.DialogParamsPool
import app.sound.FeatureFlags
import app.res.ids.LayoutRes as LayoutIds
import app.res.ids.StringRes
import app.res.ids.ViewIds
import app.util2.ErrorReporter
import app.util2.MainThread
import app.util2.ToastUtils
import app.util2.TypefaceHelper
import app.util2.WebViewFocusListener
import app.ui.compat.PlatformCompat

class LoginWebViewActivity : BaseActivity() {
  @JvmField var container: ViewGroup? = null
  @JvmField var webView: WebView? = null
  @JvmField var overlayView: TextView? = null
  /**
   * Message text shared by all three JavaScript dialog paths in checkAppUpdateState.
   */
  @JvmField var pendingMessage: String? = null
  @JvmField var promptDefault: String? = null
  /**
   * Pending JavaScript results are cancelled in onDestroy and cleared once one of them has been
   * turned into a dialog.
   */
  @JvmField var pendingConfirmResult: JsResult? = null
  @JvmField var pendingResult: JsResult? = null
  @JvmField var pendingPromptResult: JsPromptResult? = null
  /**
   * When set, checkAppUpdateState shows only the crash dialog. renderGoneDetail picks its message.
   */
  @JvmField var renderProcessGone = false
  @JvmField var renderGoneDetail: RenderProcessGoneDetail? = null
  @JvmField var isLoadingPage = false
  @JvmField val lazyValue: LazyValue<*> = lazy(LazyValueFactory(10))

  override fun requestPermissionsIfNeeded(permissions: IntArray?): Boolean = false
  override fun onPermissionsDenied(permissions: IntArray, number: Int) {}

  /**
   * Only the horizontal margins of the WebView are changed: left becomes its left margin and
   * padding its right margin. The parent call receives every value.
   */
  override fun applyPaddings(
    top: Int,
    bottom: Int,
    left: Int,
    containerHorizontal: Int,
    padding: Int
  ) {
    super.applyPaddings(top, bottom, left, containerHorizontal, padding)
    webView?.also { webView: WebView ->
      (webView.layoutParams as ViewGroup.MarginLayoutParams).apply {
        leftMargin = left
        rightMargin = padding
        // Assigning the params back is what makes the changed margins take effect in layout.
        webView.layoutParams = this
      }
    }
  }

  /**
   * Views are looked up later, in onPostCreate, once the content view is known to be set.
   */
  override fun onCreate(savedInstance: Bundle?) {
    super.onCreate(savedInstance)
    setContentViewSafe(LayoutIds.web_view)
    installSecurityProvider()
  }

  override fun onDestroy() {
    super.onDestroy()
    this.container = null
    // The WebView is stopped and removed from its parent before destroy is called, and a failure
    // in destroy is only reported.
    webView?.also { webView: WebView ->
      webView.stopLoading()
      (webView.parent as? ViewGroup)?.also { vg ->
        vg.removeView(webView)
        try {
          webView.destroy()
        } catch (tr: Throwable) {
          ErrorReporter.report(tr)
        }
      }
      this.webView = null
    }
    this.overlayView = null
    pendingMessage = null
    promptDefault = null
    // JavaScript on the page waits until its result is confirmed or cancelled, so held results are
    // cancelled here rather than just dropped.
    pendingConfirmResult?.apply {
      cancel()
      pendingConfirmResult = null
    }
    pendingResult?.apply {
      cancel()
      pendingResult = null
    }
    pendingPromptResult?.apply {
      cancel()
      pendingPromptResult = null
    }
  }

  override fun onPostCreate(savedInstance: Bundle?) {
    super.onPostCreate(savedInstance)
    // Nothing is wired up when the layout could not be set.
    if (!contentViewSet) return

    val container = findViewById<ViewGroup>(ViewIds.Container)
    val overlayView = container.findViewById<TextView>(ViewIds.Overlay)
    TypefaceHelper.resetRegularTypeface(overlayView)
    this.container = container
    this.overlayView = overlayView

    setTitleRes(StringIds.LoadingPageElps)
    // A full setup runs on a fresh start, or after a restore when this instance has no WebView
    // yet. Otherwise the else branch reuses the existing one.
    if (savedInstance == null || this.webView == null) {
      val item = intent?.getStringExtra("item")
      // A missing or empty "item" ends the activity at once.
      if (item.isNullOrEmpty()) {
        finish()
        return
      }
      var webView = this.webView
      val container = this.container
      if (webView == null && container != null) {
        // Cache and database wiping happens only on a fresh start. A failure in one step is
        // reported and does not stop the others.
        if (savedInstance == null) {
          // Start from a clean WebView cache and database state
          try {
            ErrorReporter.clearDirectory(cacheDir)
          } catch (tr: Throwable) {
            ErrorReporter.report(tr)
          }

          try {
            deleteDatabase("webview.db")
          } catch (tr: Throwable) {
            ErrorReporter.report(tr)
          }

          try {
            deleteDatabase("webviewCache.db")
          } catch (tr: Throwable) {
            ErrorReporter.report(tr)
          }
        }
        try {
          // The WebView is inflated without attaching and then added at index 0, so it is drawn
          // beneath the overlay and the other children of the container.
          webView = layoutInflater.inflate(LayoutIds._web_view, container, false) as WebView
          this.webView = webView
          if (savedInstance == null) {
            webView.loadDataWithBaseURL(null, TextBuffers.loadingPageHtml(this), null, "UTF-8", null)
          }

          container.addView(webView, 0)
          var refreshButton: View? = null
          val bar: ActionBar? = actionBar
          if (bar != null) {
            // The refresh action is created hidden (GONE). It is also passed to LoginWebViewClient
            // below.
            refreshButton = bar.addAction(RefreshAction(webView, 1))
            if (refreshButton != null) {
              ErrorReporter.setVisibility(View.GONE, refreshButton)
            }
          }

          // Settings turn JavaScript on and turn geolocation, saved form data, content and file
          // access, and caching off. Checks the FeatureFlags allow are applied only on runtimes
          // that support them.
          val w: WebSettings = webView.settings
          w.setSupportZoom(true)
          w.javaScriptEnabled = true
          w.setGeolocationEnabled(false)
          if (FeatureFlags.saveFormDataSupported) {
            w.saveFormData = false
          }
          w.cacheMode = WebSettings.LOAD_NO_CACHE
          w.allowContentAccess = false
          w.allowFileAccess = false
          if (FeatureFlags.fileUrlAccessSupported) {
            w.allowFileAccessFromFileURLs = false
            w.allowUniversalAccessFromFileURLs = false
          }
          if (FeatureFlags.rendererPolicySupported) {
            PlatformCompat.setRendererPolicy(webView)
            if (FeatureFlags.renderProcessClientSupported)
              webView.setWebViewRenderProcessClient(RenderProcessClient(this, 1))
          }
          // With algorithmicDarkeningSupported set, darkening is allowed exactly when darkTheme is
          // true. Otherwise force-dark is applied only in dark theme. Any
          // UnsupportedOperationException is caught below and reported, leaving the page
          // undarkened; the settings already applied stay in place.
          try {
            val darkMode = darkTheme
            if (FeatureFlags.algorithmicDarkeningSupported) {
              if (WebViewFeature.isFeatureSupported("ALGORITHMIC_DARKENING")) {
                if (!WebViewFeatureInternal.ALGORITHMIC_DARKENING.isSupportedByWebView()) {
                  throw UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK")
                }
                WebSettingsCompat.a(w).setAlgorithmicDarkeningAllowed(darkMode)
              }
            } else if (darkMode && WebViewFeature.isFeatureSupported("FORCE_DARK")) {
              val forceDark = WebViewFeatureInternal.FORCE_DARK
              if (forceDark.isSupportedByFramework()) {
                CompatInsetsHelper.enableForceDark(w)
              } else {
                if (!forceDark.isSupportedByWebView()) {
                  throw UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK")
                }
                WebSettingsCompat.a(w).b()
              }
              if (WebViewFeature.isFeatureSupported("FORCE_DARK_STRATEGY")) {
                if (!WebViewFeatureInternal.FORCE_DARK_STRATEGY.isSupportedByWebView()) {
                  throw UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK")
                }
                WebSettingsCompat.a(w).c()
              }
            }
          } catch (tr: Throwable) {
            ErrorReporter.report(tr)
          }
          webView.setWebViewClient(LoginWebViewClient(this, bar, refreshButton))
          webView.setWebChromeClient(
            ProgressChromeClient(
              this,
              bar,
              container.findViewById<ProgressBar>(ViewIds.Progress)
            )
          )
          webView.background = null
          webView.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
          // Cache and history are cleared before restoreState, so a restored session gets only its
          // saved history back.
          webView.clearCache(true)
          webView.clearHistory()
          if (savedInstance != null) {
            webView.restoreState(savedInstance)
          }
          webView.isFocusable = true
          webView.isFocusableInTouchMode = true
          webView.requestFocus()
          webView.setOnTouchListener(WebViewFocusListener(webView))
          this.overlayView?.setText(StringIds.LoadingPageElps)
        } catch (tr: Throwable) {
          ErrorReporter.report(tr)
        }
      }
      if (webView == null) {
        // No WebView available: fall back to an external browser if allowed
        val allowExternal = intent!!.getBooleanExtra("aeb", true)
        if (allowExternal) {
          try {
            val view = Intent(Intent.ACTION_VIEW, Uri.parse(item))
            view.addCategory(Intent.CATEGORY_BROWSABLE)
            view.addCategory(Intent.CATEGORY_DEFAULT)
            // NEW_TASK lets the browser start in its own task, since this activity finishes right
            // after.
            view.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(view)
          } catch (tr: Throwable) {
            ErrorReporter.report(tr)
            ToastUtils.showToastRes(this, StringIds.ErrorTryAgain, true)
          }
        } else {
          ToastUtils.showToastRes(this, StringIds.ErrorTryAgain, true)
        }
        finish()
      } else if (savedInstance == null) {
        // Only a fresh start posts the page load. A restore relies on restoreState for its
        // content.
        MainThread.post2(PageLoadTask(3, this, webView, item))
      }
    } else {
      // Saved state exists and the WebView already exists: the loading page is shown again, then
      // the saved state is restored.
      webView?.also {
        it.loadDataWithBaseURL(null, TextBuffers.loadingPageHtml(this), null, "UTF-8", null)
        it.restoreState(savedInstance)
      }
    }
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    webView?.saveState(outState)
  }

  override fun restoreDialogState(savedInstance: Bundle?): Boolean = false

  /**
   * Shows at most one dialog per call, in this priority order: render-process loss, prompt, alert
   * with result, then confirm or plain message.
   */
  override fun checkAppUpdateState() {
    super.checkAppUpdateState()
    if (!contentViewSet || isFinishing)
      return
    if (renderProcessGone) {
      showCrashDialog(renderGoneDetail)
      return
    }
    val pendingResult = pendingResult
    val pendingPromptResult = pendingPromptResult
    if (pendingPromptResult != null) {
      showPrompt(pendingMessage, promptDefault, pendingPromptResult)
      // The prompt wins, and the other pending results are cleared from their fields.
      this.pendingConfirmResult = null
      this.pendingResult = null
      return
    }
    if (pendingResult != null) {
      showAlertWithResult(pendingMessage, pendingResult)
      this.pendingConfirmResult = null
      return
    }
    val pendingConfirmResult = pendingConfirmResult
    val pendingMessage = pendingMessage
    // A plain message with no result still shows an alert. For example, message "Hi" with a null
    // confirm result gives an OK dialog whose listener holds null.
    if (pendingConfirmResult != null || !pendingMessage.isNullOrEmpty()) {
      showAlert(pendingMessage, pendingConfirmResult)
    }
  }

  override fun isBackHandlingEnabled(): Boolean = false

  /**
   * A visible overlay fades out, an invisible one is set to GONE at once, and a GONE one is left
   * as is. The field is cleared in every case, so a second call does nothing.
   */
  fun hideLoadingOverlay() {
    overlayView?.also { overlayView: TextView ->
      when (overlayView.visibility) {
        View.VISIBLE -> overlayView.startAnimation(FadeAnimationListener(0, overlayView))
        View.INVISIBLE -> overlayView.visibility = View.GONE
      }
      this.overlayView = null
    }
  }

  /**
   * The error message is used when detail reports a crash. A null detail, or one with didCrash
   * false, gets the out-of-memory message.
   */
  fun showCrashDialog(detail: RenderProcessGoneDetail?) {
    val res = resources
    val builder = DialogParamsPool.obtain(
      res.getString(
        if (detail != null && detail.didCrash())
          StringIds.AndroidError
        else
          StringIds.AndroidErrorOutOfMemory
      )
    )
    builder.positiveText = res.getString(StringIds.DoRepeat)
    builder.neutralText = res.getString(StringRes.Quit)
    builder.positiveListener = RepeatDialogListener(this, 0)
    builder.neutralListener = ConfirmDialogListener(this, 0)
    showDialog(builder)
  }

  fun showAlert(message: String?, result: JsResult?) {
    val paramsPool = DialogParamsPool.obtain(message ?: "")
    paramsPool.positiveText = getString(StringIds.OK)
    paramsPool.positiveListener = JsResultDialogListener(this, result)
    paramsPool.titleRes = -1
    showDialog(paramsPool)
  }

  /**
   * Differs from showAlert in its titleRes value and in also attaching the same listener to the
   * neutral button.
   */
  fun showAlertWithResult(message: String?, result: JsResult?) {
    val paramsPool = DialogParamsPool.obtain(message ?: "")
    val buttonListener = JsResultDialogListener(this, result)
    paramsPool.positiveText = getString(StringIds.OK)
    paramsPool.positiveListener = buttonListener
    paramsPool.neutralListener = buttonListener
    paramsPool.titleRes = -2
    showDialog(paramsPool)
  }

  /**
   * Any open dialogs are dismissed first, so the prompt does not stack over them.
   */
  fun showPrompt(message: String?, text: String?, result: JsPromptResult?) {
    dismissDialogs()
    try {
      val builder: XAlertDialog.Builder = createDialogBuilder(0)
      val params = builder.params
      val contentView =
        LayoutInflater.from(params.context).inflate(LayoutIds.dialog_title_edittext, null, false)
      val titleText = contentView.findViewById<TextView>(ViewIds.Title)
      val valueText = contentView.findViewById<EditText>(ViewIds.Value)
      titleText.text = message
      valueText.setText(text)
      // The cursor is placed after the default text.
      valueText.setSelection(valueText.length())
      params.view = contentView
      // One listener handles OK, Cancel and a back-press cancel, so every way of closing the
      // dialog reaches the same code with the edited value and the result.
      val buttonListener = DialogButtonListener(this, valueText, result, 3)
      builder.setPositiveButton(StringIds.OK, buttonListener)
      builder.setNegativeButton(StringIds.Cancel, buttonListener)
      params.onCancelListener = buttonListener
      params.cancelable = true
      val dlg = builder.create()
      currentDialog = dlg
      dlg.setCanceledOnTouchOutside(false)
      TypefaceHelper.resetDialogTypeface(dlg)
    } catch (tr: Throwable) {
      // On failure the pending prompt state is cleared and the result is cancelled, so the page's
      // JavaScript is not left waiting. An error message is then shown.
      pendingMessage = null
      promptDefault = null
      pendingPromptResult = null
      result?.cancel()
      ErrorReporter.report(tr)
      showStringResource(StringIds.ErrorTryAgain)
    }
  }

  override fun setupActionBar() {
    super.setupActionBar()
    configureTitleView()
  }
}
