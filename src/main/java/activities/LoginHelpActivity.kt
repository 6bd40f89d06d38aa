/*
 * A help screen for the login flow, built on BaseMessagesActivity and driving the same
 * SupportRequestController as the regular help screen. It keeps a "result" Bundle, taken from the
 * launch intent or else from saved state, and writes it back on save. onPostCreate sets bit 16 of
 * App.loginFlags. consumeLoginResult passes the bundle to restoreDialogState and, when that
 * succeeds, clears the bit again. Dismiss, clear, back and update checks all try
 * consumeLoginResult, so whichever succeeds first hands control back.
 */
package activities

import android.os.Bundle
import android.widget.TextView
import app.App
import app.tasks.ApiClient
import app.ui.TextBuffers
import app.tasks.QueryParams
import app.ui.BaseMessagesActivity
import app.ui.ListenerCallbacks
import app.ui.LoginHelpCallback
import app.ui.LoginHelpRequest
import app.ui.SupportRequestController
import app.model2.HelpOption
import app.util2.ErrorReporter
import app.res.ids.LayoutRes as Layouts
class LoginHelpActivity : BaseMessagesActivity(), ListenerCallbacks {
	/**
	 * Stays null when neither the intent nor saved state holds a bundle. It is saved even when
	 * null and dropped in onDestroy.
	 */
	var resultBundle: Bundle? = null

	override fun applyPaddings(left: Int, top: Int, right: Int, bottom: Int, padV: Int) {
		super.applyPaddings(left, top, right, bottom, padV)
		helpController.setMargins(left, top, right, bottom, padV)
	}

	override fun checkAppUpdateState() {
		super.checkAppUpdateState()
		// Because of the short-circuit, consumeLoginResult runs only when finishHelp is true. If
		// it succeeds, the load is skipped.
		if (!isFinishing && ((!helpController.finishHelp || consumeLoginResult() == false) && contentViewSet)) {
			helpController.loadIfNeeded()
		}
	}

	override fun isBackHandled(): Boolean {
		return allowBack
	}

	override fun requestPermissionsIfNeeded(reqCodes: IntArray?): Boolean {
		return false
	}

	override fun onResult(title: String, message: String, values: List<HelpOption>) {
		LoginHelpCallback(this,
		title).deliver(title, message, helpController.uuidFor(message), values)
	}

	override fun onError(msg: String) {
		val request: ApiClient = LoginHelpRequest(this, msg)
		val builder = TextBuffers.sharedBuilder
		builder.setLength(0)
		QueryParams.appendEncodedParam("id", msg, builder)
		request.send(0, "help_topics", builder.toString())
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentViewSafe(Layouts.help)
		if (!contentViewSet) {
			return
		}
		helpController.restoreState(savedInstanceState)
		// Reading the extra can throw on a damaged parcel; the error is reported and treated as no
		// bundle.
		val result = runCatching { intent.getBundleExtra("result") }
		val error = result.exceptionOrNull()
		if (error != null) {
			ErrorReporter.report(error)
		}
		var helpArguments = result.getOrNull()
		if (helpArguments == null && savedInstanceState != null) {
			// size() unparcels the bundle, so a broken parcel fails inside runCatching
			val result2 = runCatching { savedInstanceState.getBundle("result")?.also { it.size() } }
			val error2 = result2.exceptionOrNull()
			if (error2 != null) {
				ErrorReporter.report(error2)
			}
			helpArguments = result2.getOrNull()
		}
		// Only a bundle that was found is assigned, so a null result never overwrites the field.
		if (helpArguments != null) {
			resultBundle = helpArguments
		}
	}

	override fun onDestroy() {
		super.onDestroy()
		resultBundle = null
	}

	override fun onPostCreate(savedInstanceState: Bundle?) {
		super.onPostCreate(savedInstanceState)
		if (contentViewSet) {
			// Bit 16 marks that login help is on screen; consumeLoginResult clears it with and
			// -17, so flags 24 become 8.
			App.loginFlags = App.loginFlags or 16
			helpController.initViews()
		}
	}

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		helpController.saveState(outState)
		outState.putBundle("result", resultBundle)
	}

	override fun isBackHandlingEnabled(): Boolean {
		return true
	}

	override fun performBackAction() {
		// Back never finishes here directly; when no prompt is shown it only tries to hand the
		// result back.
		if (!helpController.showHelpPrompt()) {
			consumeLoginResult()
		}
	}

	fun consumeLoginResult(): Boolean {
		// The boolean result mirrors restoreDialogState, and the flag bit is cleared only on
		// success.
		return if (restoreDialogState(resultBundle)) {
			App.loginFlags = App.loginFlags and -17
			true
		} else
			false
	}

	override fun requiresLogin(): Boolean {
		return false
	}

	/**
	 * Always true, so isBackHandled always reports back as handled.
	 */
	val allowBack: Boolean = true

	@JvmField val helpController = SupportRequestController(this)

	// not Android's resume (then the help would hand back to the messages as soon as it shows): its caller is nowhere
	fun onResumeCheck() {
		consumeLoginResult()
	}

	override fun onDismiss() {
		// If nothing was handed back, the screen schedules an update instead.
		if (consumeLoginResult() == false) {
			scheduleUpdate()
		}
	}

	override fun onClear() {
		// The main screen opens only after the result was handed back successfully.
		if (consumeLoginResult()) {
			ErrorReporter.openMainScreen(this, true)
		}
	}

	override fun updateBackHandling(enabled: Boolean) {}

	override fun onWindowModeChanged(inMultiWindowMode: Boolean) {
		val views = helpController.views
		if (views != null) {
			val pt = views.searchInput as TextView?
			if (pt != null) {
				BaseActivity.setProgressText(this, pt, null, inMultiWindowMode, 2)
			}
		}
	}
}
