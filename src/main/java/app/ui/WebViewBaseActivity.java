/*
 * Base for screens that host one WebView. It builds and configures the view lazily, answers SSL
 * errors, replays JavaScript alert, confirm and prompt requests as app dialogs, and tears
 * everything down on destroy. onPostCreate must run before createWebView, because createWebView
 * needs the container found there and returns null without it. Pending JavaScript requests and a
 * lost render process are kept in fields and shown by checkAppUpdateState; onDestroy cancels any
 * still waiting. The overridable hooks default to doing nothing, returning false or returning an
 * empty list.
 */
package app.ui;

import activities.BankCardActivity;
import activities.BaseDriverActivity;

import android.app.Dialog;
import android.content.res.Resources;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.XAlertController;
import androidx.appcompat.app.XAlertDialog;
import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;
import androidx.webkit.internal.ApiFeature;
import androidx.webkit.internal.WebViewFeatureInternal;

import app.res.ids.LayoutRes;
import app.res.ids.StringRes;
import app.res.ids.ViewIds;
import app.ui.compat.PlatformCompat;
import app.util2.AppHelpers;
import app.util2.ErrorReporter;
import app.util2.TypefaceHelper;
import app.util2.WebViewFocusListener;
import app.sound.DialogParams;
import app.sound.DialogParamsPool;
import app.sound.FeatureFlags;

import com.markupartist.android.widget.ActionBar;

import java.lang.reflect.Field;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Date;

public abstract class WebViewBaseActivity extends BaseDriverActivity {
    /**
     * Reflective handle to the X509Certificate field inside SslCertificate. Once found, it is
     * cached for all instances.
     */
    public static Field certificateField = null;
    /**
     * Counts reflective lookups across all instances; once it reaches five, onSslError stops
     * searching.
     */
    public static int certificateFieldAttempts = 0;
    /**
     * Static, so every instance shares it; onPostCreate resets it to false.
     */
    public static boolean showOverlay = false;
    public boolean pendingLoad;
    public WebView webView;
    public TextView overlayText = null;
    public String promptMessage = null;
    public String promptDefault = null;
    /**
     * Each pending JavaScript request stays here until a dialog answers it or onDestroy cancels
     * it. promptMessage holds the text for whichever request is pending.
     */
    public JsPromptResult pendingPrompt = null;
    public JsResult pendingConfirm = null;
    public JsResult pendingAlert = null;
    /**
     * Set together with renderGoneDetail. While true, checkAppUpdateState shows the renderer-loss
     * dialog instead of any JavaScript dialog.
     */
    public boolean renderProcessGone = false;
    public RenderProcessGoneDetail renderGoneDetail = null;
    public ViewGroup container = null;

    /** The SSL error codes a certificate can carry, from not yet valid to invalid. */
    public static final int[] SSL_ERRORS = {SslError.SSL_NOTYETVALID, SslError.SSL_EXPIRED, SslError.SSL_IDMISMATCH,
            SslError.SSL_UNTRUSTED, SslError.SSL_DATE_INVALID, SslError.SSL_INVALID};

    /**
     * These are compared byte for byte with the certificate's signature in onSslError. The default
     * empty array means no match unless a subclass returns some.
     */
    public byte[][] getTrustedSignatures() {
        return new byte[0][];
    }

    public final void hideOverlay() {
        View textView = this.overlayText;
        if (textView != null) {
            // A visible overlay fades out through the animation listener, and an invisible one is
            // set to GONE at once. One already gone is left alone. In every case the reference is
            // dropped, so later calls do nothing.
            int visibility = textView.getVisibility();
            if (visibility != View.VISIBLE) {
                if (visibility == View.INVISIBLE) {
                    textView.setVisibility(View.GONE);
                }
            } else {
                textView.startAnimation(new FadeAnimationListener(1, textView));
            }
            this.overlayText = null;
        }
    }

    public void onUrlChanged(String str) {
    }

    public void showMessage(String str) {
        // A null message clears the title instead of being passed on as null.
        setTitleText(str == null ? "" : str);
    }

    public boolean isDialogSuppressed() {
        return false;
    }

    public boolean isLoadSuppressed() {
        return false;
    }

    public void onPageError(String str) {
    }

    /**
     * Lets the page go on for date errors that the server time explains, or for
     * certificates whose signature is trusted; cancels the load otherwise.
     */
    public void onSslError(SslErrorHandler sslErrorHandler, SslError sslError, View view) {
        // The codes are the SslError constants: 0 means not yet valid and 1 means expired.
        int primaryError = sslError.getPrimaryError();
        SslCertificate certificate = sslError.getCertificate();
        Date validNotAfterDate;
        long expiryTime;
        // A missing certificate or end date leaves expiryTime at 0, which the expired branch
        // treats as unknown and does not excuse.
        if (certificate != null && (validNotAfterDate = certificate.getValidNotAfterDate()) != null) {
            expiryTime = validNotAfterDate.getTime();
        } else {
            expiryTime = 0L;
        }
        boolean trusted;
        boolean expired;
        // For an expired error, the certificate's end date is compared with server time. An end
        // date of 2000 ms against a server time of 1000 ms excuses it. A server time of 3000 ms,
        // or of 0, does not, and it sets expired, which also rules out the signature match below.
        if (primaryError == 1) {
            if (expiryTime == 0L) {
                trusted = false;
                expired = false;
            } else {
                long serverTime = AppHelpers.getServerTime();
                if (serverTime == 0L || expiryTime <= serverTime) {
                    expired = true;
                    trusted = false;
                } else {
                    trusted = true;
                    expired = false;
                }
            }
        } else {
            // Any other primary error is excused only if it is 0 (not yet valid), and no time
            // check is made.
            trusted = primaryError == 0;
            expired = false;
        }
        // Any further error besides the date ones revokes the trust
        for (int errorCode : SSL_ERRORS) {
            // Every other code carried by the error is checked. A further code besides 0 or 1,
            // such as an id mismatch alongside an expiry, sets trusted to false.
            if (errorCode != primaryError && sslError.hasError(errorCode) && trusted && errorCode != 1 && errorCode != 0) {
                trusted = false;
            }
        }
        boolean pinned = false;
        if (certificate != null) {
            try {
                Field field = certificateField;
                if (field == null) {
                    // Lookups are capped at five for the life of the process, and each call that
                    // still has no cached field spends one.
                    int attempts = certificateFieldAttempts;
                    if (attempts < 5) {
                        certificateFieldAttempts = attempts + 1;
                        Field[] declaredFields = certificate.getClass().getDeclaredFields();
                        int length = declaredFields.length;
                        for (int index = 0; index < length; index++) {
                            Field candidate = declaredFields[index];
                            // The loop does not stop at a match, so if several fields hold an
                            // X509Certificate, the last one declared is kept.
                            if (X509Certificate.class.isAssignableFrom(candidate.getType())) {
                                candidate.setAccessible(true);
                                certificateField = candidate;
                                field = candidate;
                            }
                        }
                    }
                }
                if (field != null) {
                    // Anything thrown while reading the field or its signature is reported, and
                    // the certificate counts as unmatched.
                    Object obj = field.get(certificate);
                    X509Certificate x509Certificate = null;
                    if (obj instanceof X509Certificate) {
                        x509Certificate = (X509Certificate) obj;
                    }
                    if (x509Certificate != null) {
                        byte[] signature = x509Certificate.getSignature();
                        // An empty signature or an expired certificate is never compared, so
                        // expiry overrides any signature match.
                        if (signature != null && signature.length != 0 && !expired) {
                            for (byte[] trustedSignature : getTrustedSignatures()) {
                                if (Arrays.equals(signature, trustedSignature)) {
                                    pinned = true;
                                    break;
                                }
                            }
                        }
                    }
                }
            } catch (Throwable th) {
                ErrorReporter.reportError(th);
            }
        }
        // An excused date error lets the load go on even without a signature match.
        if (trusted) {
            pinned = true;
        }
        // On refusal, the action bar progress is hidden and the given view is passed to
        // setViewVisibility with 0 before the handler is cancelled. Each error gets exactly one of
        // cancel or proceed.
        if (!pinned) {
            ActionBar actionBar = this.actionBar;
            if (actionBar != null) {
                actionBar.setProgressVisibility(false);
            }
            if (view != null) {
                ErrorReporter.setViewVisibility(0, view);
            }
            sslErrorHandler.cancel();
            return;
        }
        sslErrorHandler.proceed();
    }

    @Override
    public void checkAppUpdateState() {
        super.checkAppUpdateState();
        // Nothing is shown until the content view is set, nor while the activity is finishing or a
        // subclass suppresses loading.
        if (!this.contentViewSet || isFinishing() || isLoadSuppressed()) {
            return;
        }
        // A lost render process takes priority and is shown even when a subclass suppresses
        // dialogs.
        if (this.renderProcessGone) {
            showRenderProcessGone(this.renderGoneDetail);
            return;
        }
        if (isDialogSuppressed()) {
            return;
        }
        // Precedence is the prompt, then the pending alert, then the pending confirm or a bare
        // message. Showing a higher one drops the lower pending results.
        JsPromptResult jsPromptResult = this.pendingPrompt;
        if (jsPromptResult != null) {
            showPrompt(this.promptMessage, this.promptDefault, jsPromptResult);
            this.pendingConfirm = null;
            this.pendingAlert = null;
            return;
        }
        // pendingAlert is handed to showConfirm, which puts one listener on both the positive and
        // neutral slots.
        JsResult alertResult = this.pendingAlert;
        if (alertResult != null) {
            showConfirm(this.promptMessage, alertResult);
            this.pendingConfirm = null;
            return;
        }
        JsResult confirmResult = this.pendingConfirm;
        String str = this.promptMessage;
        // A message with no result still gets a dialog; showAlert then receives a null result.
        if (confirmResult != null || (str != null && str.length() != 0)) {
            showAlert(str, confirmResult);
        }
    }

    public void showRenderProcessGone(RenderProcessGoneDetail renderProcessGoneDetail) {
        Resources resources = getResources();
        // A detail reporting a crash picks the generic error text. A null detail, or a process
        // that ended without a crash, picks the out-of-memory text.
        DialogParams obtain = DialogParamsPool.obtain(resources.getString((renderProcessGoneDetail == null || !renderProcessGoneDetail.didCrash()) ? StringRes.AndroidErrorOutOfMemory : StringRes.AndroidError));
        obtain.positiveText = resources.getString(StringRes.DoRepeat);
        obtain.neutralText = resources.getString(StringRes.Quit);
        obtain.positiveListener = new DialogClickHandler(this, 3);
        obtain.neutralListener = new ConfirmDialogListener(this, 0);
        enqueueDialog(obtain);
    }

    public final void showAlert(String str, JsResult jsResult) {
        // A null message becomes empty text, so the dialog is still built.
        DialogParams obtain = DialogParamsPool.obtain(str == null ? "" : str);
        obtain.positiveText = getString(StringRes.OK);
        obtain.positiveListener = new JsResultClickListener(this, jsResult, 1);
        obtain.titleRes = -1;
        enqueueDialog(obtain);
    }

    public final void showConfirm(String str, JsResult jsResult) {
        DialogParams obtain = DialogParamsPool.obtain(str == null ? "" : str);
        obtain.positiveText = getString(StringRes.OK);
        // One listener of kind 0 serves both slots, while showAlert builds its listener with kind
        // 1.
        JsResultClickListener jsResultClickListener = new JsResultClickListener(this, jsResult, 0);
        obtain.neutralListener = jsResultClickListener;
        obtain.positiveListener = jsResultClickListener;
        obtain.titleRes = -2;
        enqueueDialog(obtain);
    }

    public final void showPrompt(String message, String defaultValue, JsPromptResult jsPromptResult) {
        // Any open dialogs are dismissed first, so the prompt does not stack on another one.
        dismissDialogs();
        try {
            XAlertDialog.Builder createDialogBuilder = createDialogBuilder(0);
            XAlertController.AlertParams alertParams = createDialogBuilder.getParams();
            View inflate = LayoutInflater.from(alertParams.getContext()).inflate(LayoutRes.dialog_title_edittext, (ViewGroup) null, false);
            TextView textView = (TextView) inflate.findViewById(ViewIds.Title);
            EditText editText = (EditText) inflate.findViewById(ViewIds.Value);
            textView.setText(message);
            editText.setText(defaultValue);
            // The cursor goes to the end of the default text, for example after the fifth
            // character of "hello".
            editText.setSelection(editText.length());
            alertParams.setView(inflate);
            // The same listener receives OK, Cancel and a cancel of the dialog itself. Touching
            // outside is disabled below, so it cannot close the dialog.
            DialogButtonListener dialogButtonListener = new DialogButtonListener(this, editText, jsPromptResult, 1);
            createDialogBuilder.setPositiveButton(StringRes.OK, dialogButtonListener);
            createDialogBuilder.setNegativeButton(StringRes.Cancel, dialogButtonListener);
            alertParams.setOnCancelListener(dialogButtonListener);
            alertParams.setCancelable(true);
            Dialog dialog = createDialogBuilder.create();
            this.currentDialog = dialog;
            dialog.setCanceledOnTouchOutside(false);
            TypefaceHelper.resetDialogTypeface(dialog);
        } catch (Throwable th) {
            // On any failure the prompt state is dropped and the JavaScript prompt is cancelled,
            // so the page's prompt call returns. A try-again message is shown instead.
            this.promptMessage = null;
            this.promptDefault = null;
            this.pendingPrompt = null;
            if (jsPromptResult != null) {
                jsPromptResult.cancel();
            }
            ErrorReporter.reportError(th);
            showStringResource(StringRes.ErrorTryAgain);
        }
    }

    @Override
    public int getSnackBarContainerId() {
        return ViewIds.Container;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A finishing activity skips both the layout and the provider setup.
        if (isFinishing()) {
            return;
        }
        setContentViewSafe(LayoutRes.web_view);
        installSecurityProvider();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.container = null;
        WebView webView = this.webView;
        if (webView != null) {
            // Loading stops first. The view is destroyed only after it has been removed from a
            // parent; one with no parent is just dropped.
            webView.stopLoading();
            ViewParent parent = webView.getParent();
            ViewGroup viewGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
            if (viewGroup != null) {
                viewGroup.removeView(webView);
                try {
                    webView.destroy();
                } catch (Throwable th) {
                    ErrorReporter.reportError(th);
                }
            }
            this.webView = null;
        }
        this.overlayText = null;
        this.promptMessage = null;
        this.promptDefault = null;
        // Each waiting JavaScript request is cancelled so the page's dialog call returns, and its
        // field is cleared so nothing replays it.
        JsResult jsResult = this.pendingConfirm;
        if (jsResult != null) {
            jsResult.cancel();
            this.pendingConfirm = null;
        }
        JsResult jsResult2 = this.pendingAlert;
        if (jsResult2 != null) {
            jsResult2.cancel();
            this.pendingAlert = null;
        }
        JsPromptResult jsPromptResult = this.pendingPrompt;
        if (jsPromptResult != null) {
            jsPromptResult.cancel();
            this.pendingPrompt = null;
        }
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        if (this.contentViewSet) {
            // Runs only when onCreate managed to set the content view. Container and overlay are
            // cached here for createWebView and hideOverlay.
            showOverlay = false;
            ViewGroup viewGroup = (ViewGroup) findViewById(ViewIds.Container);
            TextView textView = (TextView) viewGroup.findViewById(ViewIds.Overlay);
            TypefaceHelper.applyTypefaceToView(1.0f, false, false, TypefaceHelper.regularTypeface, textView);
            this.container = viewGroup;
            this.overlayText = textView;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        WebView webView = this.webView;
        if (webView != null) {
            // The state saved here is restored by createWebView when it receives the same bundle.
            webView.saveState(bundle);
        }
    }

    public final WebView createWebView(Bundle bundle) {
        // Repeat calls return the existing view. Without a container from onPostCreate, the result
        // is null.
        WebView webView = this.webView;
        if (webView != null) {
            return webView;
        }
        ViewGroup viewGroup = this.container;
        if (viewGroup != null) {
            // A fresh start clears what earlier pages left behind
            if (bundle == null) {
                try {
                    // Each deletion has its own try, so one failure does not skip the others; none
                    // of this runs when restoring from a bundle.
                    ErrorReporter.deleteDirectory(getCacheDir());
                } catch (Throwable th) {
                    ErrorReporter.reportError(th);
                }
                try {
                    deleteDatabase("webview.db");
                } catch (Throwable th) {
                    ErrorReporter.reportError(th);
                }
                try {
                    deleteDatabase("webviewCache.db");
                } catch (Throwable th) {
                    ErrorReporter.reportError(th);
                }
            }
            try {
                webView = (WebView) getLayoutInflater().inflate(LayoutRes._web_view, viewGroup, false);
                this.webView = webView;
                if (bundle == null) {
                    // The loading page is shown only on a fresh start; a restored view gets its
                    // pages from restoreState below.
                    webView.loadDataWithBaseURL(null, TextBuffers.loadingPageHtml(this), null, "UTF-8", null);
                }
                // Index 0 makes the view the first child, so later children such as the overlay
                // are drawn over it.
                viewGroup.addView(webView, 0);
                ActionBar actionBar = this.actionBar;
                View navigationAction;
                View pageAction;
                if (actionBar == null) {
                    navigationAction = null;
                    pageAction = null;
                } else {
                    navigationAction = actionBar.addAction(new RefreshAction(webView, 0));
                    if (navigationAction != null) {
                        // Both actions start hidden (8 is the value of View.GONE) and are passed
                        // to WebBrowserClient below.
                        ErrorReporter.setViewVisibility(8, navigationAction);
                    }
                    pageAction = actionBar.addAction(new WebViewAction(this, webView));
                    if (pageAction != null) {
                        ErrorReporter.setViewVisibility(8, pageAction);
                    }
                }
                WebSettings settings = webView.getSettings();
                boolean isBankCard = this instanceof BankCardActivity;
                // Bank card screens get no zoom and, further down, no zoom controls.
                settings.setSupportZoom(!isBankCard);
                settings.setJavaScriptEnabled(true);
                settings.setGeolocationEnabled(false);
                if (FeatureFlags.disableFormData) {
                    settings.setSaveFormData(false);
                }
                // Cache mode 2 is WebSettings.LOAD_NO_CACHE, so the WebView cache is not used for
                // loads.
                settings.setCacheMode(2);
                settings.setAllowContentAccess(false);
                settings.setAllowFileAccess(false);
                if (FeatureFlags.restrictFileUrlAccess) {
                    settings.setAllowFileAccessFromFileURLs(false);
                    settings.setAllowUniversalAccessFromFileURLs(false);
                }
                if (isBankCard) {
                    settings.setDisplayZoomControls(false);
                }
                if (FeatureFlags.configureRenderer) {
                    PlatformCompat.setRendererPolicy(webView);
                    if (FeatureFlags.renderProcessClient) {
                        webView.setWebViewRenderProcessClient(new RenderProcessClient(this, 0));
                    }
                }
                // Follow the app's dark theme inside the page
                try {
                    boolean dark = this.darkTheme;
                    // With algorithmic darkening, the setting follows the dark flag both ways.
                    // Otherwise force dark is only switched on, and only for a dark theme. A
                    // feature the WebView lacks throws, and the catch below reports it while the
                    // rest of setup goes on.
                    if (FeatureFlags.algorithmicDarkening) {
                        if (WebViewFeature.isFeatureSupported("ALGORITHMIC_DARKENING")) {
                            if (!WebViewFeatureInternal.ALGORITHMIC_DARKENING.isSupportedByWebView()) {
                                throw new UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK");
                            }
                            WebSettingsCompat.a(settings).setAlgorithmicDarkeningAllowed(dark);
                        }
                    } else if (dark && WebViewFeature.isFeatureSupported("FORCE_DARK")) {
                        ApiFeature.Q forceDark = WebViewFeatureInternal.FORCE_DARK;
                        if (forceDark.isSupportedByFramework()) {
                            CompatInsetsHelper.enableForceDark(settings);
                        } else {
                            if (!forceDark.isSupportedByWebView()) {
                                throw new UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK");
                            }
                            WebSettingsCompat.a(settings).b();
                        }
                        if (WebViewFeature.isFeatureSupported("FORCE_DARK_STRATEGY")) {
                            if (!WebViewFeatureInternal.FORCE_DARK_STRATEGY.isSupportedByWebView()) {
                                throw new UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK");
                            }
                            WebSettingsCompat.a(settings).c();
                        }
                    }
                } catch (Throwable th) {
                    ErrorReporter.reportError(th);
                }
                webView.setWebViewClient(new WebBrowserClient(this, actionBar, navigationAction, pageAction));
                webView.setWebChromeClient(new WebViewChromeClient(this, (ProgressBar) viewGroup.findViewById(ViewIds.Progress)));

                webView.setBackground(null);
                webView.setScrollBarStyle(0);
                // Cache and history are cleared before restoreState, so a restored view keeps only
                // the history saved in the bundle.
                webView.clearCache(true);
                webView.clearHistory();
                if (bundle != null) {
                    webView.restoreState(bundle);
                }
                webView.setFocusable(true);
                webView.setFocusableInTouchMode(true);
                webView.requestFocus();
                webView.setOnTouchListener(new WebViewFocusListener(webView));
                TextView textView = this.overlayText;
                if (textView != null) {
                    // The overlay switches to the loading text once setup has reached this point.
                    textView.setText(StringRes.LoadingPageElps);
                }
            } catch (Throwable th) {
                // A failure is reported, and whatever webView holds is returned. That may be null,
                // or a view already stored in the field that was only partly configured.
                ErrorReporter.reportError(th);
            }
            return webView;
        }
        return webView;
    }

    /**
     * Hook with an empty default; subclasses receive the error code and URL.
     */
    public void onLoadError(int errorCode, String url) {
    }
}
