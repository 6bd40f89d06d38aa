/*
 * A help screen that hands its work to a SupportRequestController and forwards lifecycle and
 * layout events to it. The layout is set in onCreate, the controller restores state there, builds
 * views in onPostCreate and loads when the update state is checked; each step runs only if
 * contentViewSet is true. Answers from the controller go out through HelpSendCallback, and onError
 * sends a "help_topics" request keyed by the message. Back first offers the controller's help
 * prompt and finishes only when the prompt is not shown.
 */
package activities

import android.os.Bundle
import android.widget.TextView
import app.App
import app.AppState
import app.tasks.ApiClient
import app.ui.TextBuffers
import app.tasks.QueryParams
import app.ui.HelpResultCallback
import app.ui.HelpSendCallback
import app.ui.ListenerCallbacks
import app.ui.SupportRequestController
import app.assetcache.Tag
import app.sound.Notice
import app.model2.HelpOption
import app.util2.ErrorReporter
import app.res.ids.LayoutRes as Layouts
class HelpActivity : BaseDriverActivity(), ListenerCallbacks {
	/**
	 * Built with this activity at construction and used by every override below; its views stay
	 * null until initViews runs.
	 */
	@JvmField val helpController = SupportRequestController(this)

	override fun onInactive() {
		super.onInactive()
		// isFinishing keeps finish() from being called again on an activity that is already
		// closing.
		if (helpController.finishHelp && !this.isFinishing) {
			finish()
		}
	}

	override fun applyPaddings(left: Int, top: Int, right: Int, bottom: Int, padV: Int) {
		super.applyPaddings(left, top, right, bottom, padV)
		helpController.setMargins(left, top, right, bottom, padV)
	}

	override fun checkAppUpdateState() {
		super.checkAppUpdateState()
		if (contentViewSet) {
			helpController.loadIfNeeded()
		}
	}

	override fun onWindowModeChanged(inMultiWindowMode: Boolean) {
		val views = helpController.views
		if (views != null) {
			// views can be null before initViews, and searchInput is cast to a nullable TextView,
			// so both are checked.
			val pt = views.searchInput as TextView?
			if (pt != null) {
				BaseActivity.setProgressText(this, pt, null, inMultiWindowMode, 2)
			}
		}
	}

	override fun handleOrderList(service: Tag, list: List<Notice>) {
		if (list.isNotEmpty()) {
			// Only an explicit false passes the full list on; any other result goes through
			// filterOrders, and a null filtered list means super is never called. An empty list
			// never reaches super.
			if ((AppState.checkPremiumState(this) == false)) {
				super.handleOrderList(service, list)
			} else {
				val orderList = filterOrders(service, list)
				if (orderList != null) {
					super.handleOrderList(service, orderList)
				}
			}
		}
	}

	override fun onDismiss() {
		if (isSplitScreenAllowed()) {
			finish()
		} else {
			scheduleUpdate()
		}
	}

	override fun onResult(title: String, category: String, fields: List<HelpOption>) {
		// The category's uuid comes from the controller, and the title goes both to the callback
		// and to deliver.
		HelpSendCallback(this, title).deliver(title, category,
		helpController.uuidFor(category), fields)
	}

	override fun onClear() {
		// When split screen is not allowed this does nothing; otherwise it opens the main screen
		// and then closes this one.
		if (isSplitScreenAllowed() == true) {
			ErrorReporter.openMainScreen(this, true)
			finish()
		}
	}

	override fun onError(msg: String) {
		val request: ApiClient = HelpResultCallback(this, msg)
		val builder = TextBuffers.shared
		// TextBuffers.shared is reused across calls, so it is emptied first or earlier text would end
		// up in the query.
		builder.setLength(0)
		QueryParams.appendEncodedParam("id", msg, builder)
		// The query holds a single "id" parameter, so msg "abc" gives a query of the form id=abc
		// after encoding.
		request.send(0, "help_topics", builder.toString())
	}

	override fun canShowSelfie(enabled: Boolean): Boolean {
		// selfiePending is one-shot: it is cleared before super is asked, so later calls return
		// false until something sets it again.
		if (App.selfiePending) {
			App.selfiePending = false
			return super.canShowSelfie(enabled)
		}
		return false
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentViewSafe(Layouts.help)
		if (contentViewSet) {
			helpController.restoreState(savedInstanceState)
		}
	}

	override fun onPostCreate(savedInstanceState: Bundle?) {
		super.onPostCreate(savedInstanceState)
		if (contentViewSet) {
			helpController.initViews()
		}
	}

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		helpController.saveState(outState)
	}

	override fun isBackHandlingEnabled(): Boolean {
		return false
	}

	override fun performBackAction() {
		// showHelpPrompt returning false means no prompt was shown, so back closes the screen.
		if (!helpController.showHelpPrompt()) {
			finish()
		}
	}

	override fun canShowSupport(message: Int, b: Boolean): Boolean {
		// A "MANAGER" request id blocks support outright, and because of the short-circuit super
		// is then not consulted.
		return "MANAGER" != helpController.requestId && super.canShowSupport(message, b)
	}
}
