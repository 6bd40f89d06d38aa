package activities

import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.os.Bundle
import android.os.Parcelable
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.runtime.SnapshotMutableFloatStateImpl
import app.App
import app.LocalizedApplication
import app.tasks.ApiClient
import app.util2.AppHelpers
import app.util2.TypefaceHelper
import app.util2.MainThread
import app.util2.MainMenuItem
import app.util2.TimestampState
import app.util2.ToastUtils
import app.util2.ErrorReporter
import common.WheelDecoration
import common.WheelDecorations
import app.compat.ParcelableExtras
import app.tasks.ConfigData
import kankan.wheel.widget.WheelView
import kotlin.math.max
import kotlin.math.min
import app.model2.Currency
import app.model2.Fare
import app.model2.OrderInfo
import model.OrderTitles
import app.ui.DialogClickListener
import app.ui.CompoundButtonViews
import app.ui.FadeOutRunnable
import app.ui.FormLayoutHolder
import app.ui.OrderLayoutBinder
import app.ui.OrderUpdateCallback
import app.ui.OrderWheelAdapter
import app.ui.SpanCache
import app.ui.TextBuffers
import app.ui.TextItemHolder
import preorder.PreorderCountdown
import service.DriverService
import app.res.ids.StringRes as CommonStrings
import app.sound.Globals
import app.sound.DialogParamsPool
import app.sound.FeatureFlags
import app.res.ids.ColorResources
import app.res.ids.LayoutRes as Layouts
import app.res.ids.StringRes
import app.res.ids.ViewIds
import util.XScrollView

/**
 * Order screen with an amount wheel and option toggles.
 */
class OrderActivity : BaseOrderActivity(), CompoundButton.OnCheckedChangeListener {

	/**
	 * Variant tag of the current request flow, taken from the intent or restored from saved state.
	 */
	@JvmField
	var tag = 0

	/**
	 * Runnable for the amount fade-out animation, reused across calls.
	 */
	@JvmField
	var amountAnimation: FadeOutRunnable? = null

	/**
	 * Holder of all bound views of the order layout.
	 */
	@JvmField
	var orderViews: FormLayoutHolder? = null

	/**
	 * Preorder header view and text pair, reused across preorder updates.
	 */
	@JvmField
	var preorderHeader: Pair<View, TextView>? = null

	/**
	 * Enables the fade animation on amount updates once the wheel has been set up.
	 */
	@JvmField
	var animationEnabled = false

	/**
	 * Cached text colors for subtle labels.
	 */
	@JvmField
	var subtleColors: ColorStateList? = null

	/**
	 * Cached text colors for green text elements.
	 */
	@JvmField
	var greenColors: ColorStateList? = null

	/**
	 * Cached text colors for offer prices.
	 */
	@JvmField
	var offerColors: ColorStateList? = null

	/**
	 * Cached red text colors, used when the first tariff has no fraction part.
	 */
	@JvmField
	var redColors: ColorStateList? = null

	/**
	 * Saved wheel container height for portrait/landscape layout transitions.
	 */
	@JvmField
	var savedHeight = 0

	/**
	 * Saved wheel container layout weight for portrait/landscape layout transitions.
	 */
	@JvmField
	var savedWeight = 0f

	/**
	 * Guard flag preventing amount updates while option controls are being filled.
	 */
	@JvmField
	var updatingOptions = false

	/**
	 * Updates the request amount text and state according to the wheel position and the checked options.
	 * @param views              The current order view holder.
	 * @param position           The wheel position of the selected amount.
	 * @param amount             The selected amount.
	 * @param currency           The order currency for formatting.
	 * @param slide              Whether to show the amount overlay with a fade effect.
	 */
	fun updateAmount(views: FormLayoutHolder, position: Int, amount: Long, currency: Currency, slide: Boolean) {
		val priceView = views.titleView
		val requestView = views.actionButton

		// An amount above the first wheel position or any checked option makes the request an offer
		var paid = position > 0
		if (!paid) {
			@Suppress("UNCHECKED_CAST")
			val items = views.itemsList as ArrayList<CompoundButtonViews>
			for (pos in items.indices.reversed()) {
				val item = items[pos]
				if (item.root.visibility == View.VISIBLE) {
					val itemOption = item.pendingState
					// Only the button that fillOrderData checks and enables for the row's state is
					// tested. That is the second button for state 1 and the first one otherwise.
					if (itemOption != null && (if (itemOption.value == 1) item.secondToggle else item.firstToggle).isChecked) {
						paid = true
						break
					}
				}
			}
		}

		// Request button label with formatted amount
		val barLabel = if (paid) StringRes.DoOfferPriceFmt else StringRes.TakeForAmountFmt
		ErrorReporter.setViewSelected(requestView, paid)
		ErrorReporter.setViewSelected(priceView, paid)

		val barTag = requestView.tag
		val currentBarState = if (barTag is TimestampState) barTag else null

		// If the cached value matches, skip formatting
		var submittedAmount: Long? = null
		// The format is skipped only when the button tag already holds a TimestampState with the
		// same amount and paid flag.
		if (currentBarState == null || currentBarState.timestamp != amount || currentBarState.enabled != paid) {
			val builder = TextBuffers.builder
			MainMenuItem.appendMoney(builder, amount, currency, false, false)
			requestView.text = getString(barLabel, builder.toString())
			if (currentBarState == null) {
				requestView.tag = Pair(amount, paid)
			} else {
				currentBarState.timestamp = amount
				currentBarState.enabled = paid
			}
			submittedAmount = amount
		}

		// Amount display label
		val priceTag = priceView.tag
		val currentPriceAmount = if (priceTag is Long) priceTag else null
		if (currentPriceAmount == null || currentPriceAmount != amount) {
			val builder = TextBuffers.builder
			MainMenuItem.appendMoney(builder, amount, currency, false, false)
			priceView.text = builder.toString()
			// The label tag keeps the last formatted amount, so a repeat call with the same amount
			// does no formatting.
			priceView.tag = submittedAmount ?: amount
			priceView.requestLayout()
		}

		// Fade animations
		var animator_ = amountAnimation
		// A run already marked scheduled is cancelled before reposting, so at most one fade is
		// queued. The overlay then fades 500 ms after this call.
		if (slide && animationEnabled) {
			if (animator_ == null) {
				animator_ = FadeOutRunnable(priceView).also { amountAnimation = it }
				animator_.scheduled = true
			} else {
				if (animator_.scheduled) {
					MainThread.cancel(animator_)
				} else {
					animator_.scheduled = true
				}
			}
			animator_.pendingHide = false
			priceView.clearAnimation()
			ErrorReporter.setVisibility(View.VISIBLE, priceView)
			MainThread.postDelayed2(500L, animator_)
			return
		}
		// Without a fade the overlay is hidden at once, and a pending run is cancelled so it
		// cannot act on the hidden view.
		ErrorReporter.setVisibility(View.INVISIBLE, priceView)
		if (animator_ != null && animator_.scheduled) {
			animator_.scheduled = false
			MainThread.cancel(animator_)
		}
	}

	/**
	 * Applies content paddings; in landscape the scroll content and amount overlay get no end padding
	 * and the wheel container no horizontal padding.
	 * @param paddingStart  Start padding.
	 * @param right         End padding.
	 */
	override fun applyPaddings(top: Int, bottom: Int, paddingStart: Int, paddingEnd: Int, right: Int) {
		super.applyPaddings(top, bottom, paddingStart, paddingEnd, right)

		val views = orderViews ?: return

		val container = views.hintView as ViewGroup
		val landscape = isLandscape()
		// In landscape, the scroll content and the amount overlay get no end padding; the header
		// always gets it.
		val endPadding = if (landscape) 0 else right
		// Scrollable content
		views.scrollView.run {
			setPadding(
				paddingStart, paddingTop, endPadding,
				paddingBottom
			)
		}
		// Amount overlay
		views.titleView.run {
			setPadding(
				paddingStart, paddingTop, endPadding,
				paddingBottom
			)
		}
		views.headerView.run {
			setPadding(
				paddingLeft, paddingTop, right,
				paddingBottom
			)
		}
		// Action button
		val actionButton = views.actionButton
		if (landscape) {
			(actionButton.layoutParams as ViewGroup.MarginLayoutParams).run {
				setMargins(paddingStart, 0, right, 0)
				actionButton.layoutParams = this
			}
			// Both orientations use the same button margins. Only the wheel container's horizontal
			// padding differs.
			container.setPadding(
				0, container.paddingTop, 0,
				container.paddingBottom
			)
		} else {
			(actionButton.layoutParams as ViewGroup.MarginLayoutParams).run {
				setMargins(paddingStart, 0, right, 0)
				actionButton.layoutParams = this
			}
			container.setPadding(
				paddingStart, container.paddingTop, right,
				container.paddingBottom
			)
		}
	}

	/**
	 * Enables or disables the order controls during request submission.
	 * @param enable True to enable controls, false to disable them.
	 */
	fun setControlsEnabled(enable: Boolean) {
		orderViews?.run {
			(overlayView as WheelView).isEnabled = enable
			actionButton.isEnabled = enable
			contentView.isEnabled = enable
		}
		// Progress is shown exactly while the controls are disabled.
		setProgressVisibility(!enable)
	}

	/**
	 * Binds the order layout views and fills them with the order data.
	 *
	 * @param savedState            Saved state holding the previously selected amount, if any.
	 * @param orderValue            The order object used to populate the layout.
	 * @param orderTag              The request flow variant tag.
	 * @param price                 The order price, used as the wheel's base amount.
	 * @param bonus                 The bonus part of the price.
	 * @param remainder             The price part left after the bonus.
	 * @param optionFlags           The option flag bits of the order.
	 */
	fun bindOrder(savedState: Bundle?, orderValue: Fare, orderTag: Int, price: Long, bonus: Long, remainder: Long, optionFlags: Long) {
		// "mine" holds the wheel amount written by onSaveInstanceState. A fresh start uses the
		// price.
		val currentValue = if (savedState != null) savedState.getLong("mine", price) else price

		val container = findViewById<ViewGroup>(ViewIds.Container)!!
		val htmlFontScale = LocalizedApplication.fontScale.floatValue
		val isDarkTheme = darkTheme
		val views = FormLayoutHolder().apply {
			itemsList = ArrayList<CompoundButtonViews>()
		}
		val factory = OrderLayoutBinder()
		factory.bindOrderCommonViews(container, this, htmlFontScale, isDarkTheme)

		views.container = container
		// Fails early if the layout was not bound
		factory.unreadContainer
		views.groupContainer = factory.rightColumn
		views.adapterData = factory.messageButton as TextItemHolder
		views.titleView = factory.unreadCount
		val bottomShadow = factory.divider
		val scroll = factory.scrollView as XScrollView
		scroll.setIndicator(bottomShadow)
		views.scrollView = scroll
		views.dividerView = factory.mapView
		views.headerView = factory.orderActionsContainer
		views.vertical = factory.declineButton as ViewGroup
		views.actionButton = factory.startButton as Button
		views.footerView = factory.shadowBottom
		views.emptyView = factory.orderHelper as TextView
		views.subtitleView = factory.callMeButton
		views.hintView = factory.orderActions2Group as ViewGroup
		(factory.orderActions1Group as View).run {
			setOnLongClickListener(this@OrderActivity)
			setOnClickListener(this@OrderActivity)
			views.contentView = this
		}
		views.overlayView = factory.shareContainer as WheelView

		fillOrderData(orderValue, views, price, currentValue, bonus, remainder, optionFlags)
		// Assigned after filling, so viewHolder points at a holder whose views are already bound.
		this.viewHolder = views.adapterData as TextItemHolder
		orderViews = views
		tag = orderTag

		// Title
		if (orderValue.timestamp == 0L) {
			setTitleRes(OrderTitles.titleRes(0, orderValue.type, false))
		} else {
			val res = resources
			setTitleText(res.getString(StringRes.PreorderFmt, res.getString(OrderTitles.titleRes(0, orderValue.type, true))))
		}

		if (isLandscape())
			// The move runs after fillOrderData, so the option rows already exist and move with
			// the wheel.
			moveWheelToContainer(views.vertical as ViewGroup, views.hintView as ViewGroup, views)
	}

	/**
	 * Sends the request for the current order. A selected view sends the amount chosen on the wheel,
	 * otherwise the order price is taken.
	 * @param action The clicked view.
	 */
	fun submitRequest(action: View) {
		val views = orderViews ?: return
		if (action.isSelected) {
			val orderValue = isProcessing
			if (orderValue == null) {
				return
			}

			val packageName = orderValue.id
			if (packageName == null || packageName.isEmpty()) {
				return
			}

			val wheel = views.extraData as OrderWheelAdapter?
			val timestamp: Long
			val day = if (wheel != null) wheel.selectedIndex else 0
			val minimumMeters = max(0L, orderValue.amount)
			val validOffer: Boolean
			// Index 0 or below, or no adapter, means the plain price. It is sent as both amount
			// and minimum and always counts as a valid offer.
			if (day <= 0) {
				timestamp = minimumMeters
				validOffer = true
			} else {
				if (wheel != null) {
					timestamp = wheel.getPositionTime(day)
				} else {
					timestamp = 0L
				}
				// An amount above the price is not a plain take. Example: with price 300, an
				// getPositionTime of 400 gives validOffer false, while 300 or less keeps it true.
				validOffer = timestamp <= minimumMeters
			}
			val deepLink = views.getSelectedItems()
			val activity = driverService
			// Without a driver service, an over-price amount falls through and is sent here with
			// validOffer false.
			if (!validOffer && activity != null) {
				// Offers above the price are handed to the driver service
				val serviceConverter = activity as DriverService
				serviceConverter.startNewRoute(this, packageName, timestamp, minimumMeters, orderValue.maxAmount, Globals.orDefaultValue(orderValue.currencyData), tag, deepLink, orderValue.type)
				finish()
				return
			}

			setControlsEnabled(false)
			val orderTag = tag
			val driverService = orderValue.maxAmount
			// The driver service is stopped before the request starts, and controls stay disabled
			// until enableControls runs.
			stopDriverService()
			OrderUpdateCallback(this, validOffer, orderTag, packageName, timestamp, minimumMeters, driverService).start(
				packageName, timestamp, minimumMeters,
				driverService,
				Globals.orDefaultValue(orderValue.currencyData),
				ApiClient.session, orderTag, deepLink, requestSource(),
				orderValue.type
			)
		} else {
			val orderValue = isProcessing
			if (orderValue == null) {
				return
			}

			val packageName = orderValue.id
			if (packageName == null || packageName.isEmpty()) {
				return
			}

			setControlsEnabled(false)

			// A negative order price is sent as 0, both here and in the selected branch.
			val minimumMeters = max(0L, orderValue.amount)
			val orderTag = tag
			val driverService = orderValue.maxAmount
			stopDriverService()
			OrderUpdateCallback(this, true, orderTag, packageName, minimumMeters, minimumMeters, driverService).start(
				packageName, minimumMeters, minimumMeters,
				driverService,
				Globals.orDefaultValue(orderValue.currencyData),
				ApiClient.session, orderTag, views.getSelectedItems(), requestSource(),
				orderValue.type
			)
		}
	}

	/**
	 * Fills the bound views with the order data: details, option toggles and the amount wheel.
	 *
	 * @param orderValue         The order object used to populate the layout.
	 * @param views              The layout view holder.
	 * @param price              The order price, used as the wheel's base amount.
	 * @param selected           The amount to preselect on the wheel.
	 * @param bonus              The bonus part of the price.
	 * @param remainder          The price part left after the bonus.
	 * @param optionFlags        The option flag bits of the order.
	 */
	fun fillOrderData(orderValue: Fare, views: FormLayoutHolder, price: Long, selected: Long, bonus: Long, remainder: Long, optionFlags: Long) {
		val ih = views.adapterData as TextItemHolder

		val isDarkMode = darkTheme
		val textSpans = SpanCache.getTextSpans(this, isDarkMode, false)
		val primarySpans = SpanCache.getPrimarySpan(this, isDarkMode)
		bindItem(orderValue, ih, price, bonus, remainder, optionFlags, primarySpans, textSpans)

		// Distance row (it may be omitted from the layout)
		val extraDetails = ih.textView
		val visibilityView = ih.itemView
		val distanceToAirport = orderValue.length
		if (distanceToAirport > 0) {
			val slashLabel = resources.getString(StringRes.nbsp_kilometers_suffix)
			TextBuffers.setNumberWithSuffix(distanceToAirport, extraDetails, slashLabel)
			if (visibilityView != null) {
				ErrorReporter.setVisibility(View.VISIBLE, visibilityView)
			}
			ErrorReporter.setVisibility(View.VISIBLE, extraDetails)
		} else {
			val distanceView = ih.dateView2
			// While the neighbouring row is visible, this row stays INVISIBLE so both keep their
			// positions. Otherwise it is removed with GONE.
			if (distanceView != null && distanceView.visibility == View.VISIBLE) {
				// Keep the space while the neighbouring row is shown
				if (visibilityView != null) {
					ErrorReporter.setVisibility(View.INVISIBLE, visibilityView)
				}
				// Longer text is replaced by one space. The invisible view still reserves its
				// measured space.
				if (extraDetails.length() > 1)
					extraDetails.text = " "
				ErrorReporter.setVisibility(View.INVISIBLE, extraDetails)
			} else {
				if (visibilityView != null) {
					ErrorReporter.setVisibility(View.GONE, visibilityView)
				}
				ErrorReporter.setVisibility(View.GONE, extraDetails)
			}
		}

		val gifts = orderValue.options
		val comments = App.optionDefinitions
		val limit = gifts?.size ?: 0
		@Suppress("UNCHECKED_CAST")
		val container = views.itemsList as ArrayList<CompoundButtonViews>
		var orderItems = container.size

		// Option controls
		val request = views.actionButton
		var position: Int
		if (gifts != null && gifts.isNotEmpty() && comments != null && comments.isNotEmpty()) {
			// While rows are filled, setChecked fires onCheckedChanged; this flag keeps those
			// calls from updating the amount.
			updatingOptions = true
			var cashPane = views.vertical as ViewGroup
			var positions: Int
			// In landscape the side layout already holds the button, so new rows go after it and
			// after the existing rows. Otherwise they are inserted before the button in the main
			// container, and positions++ keeps their order.
			if (cashPane.childCount != 0) {
				positions = cashPane.indexOfChild(request) + 1 + orderItems
			} else {
				cashPane = views.container
				positions = cashPane.indexOfChild(request)
			}
			var inflater: LayoutInflater? = null
			position = 0
			for (index in 0 until limit) {
				val option = gifts[index]
				val code = option.key
				// Options without a code, without a matching definition, or whose definition lacks
				// either label produce no row and do not advance position.
				if (code == null || code.isEmpty())
					continue
				// Find the definition with the matching code
				for (contract in comments) {
					if (code == contract.id) {
						val moneyAmount = contract.names?.getOrNull(0)
						val offerAmount = contract.names?.getOrNull(1)
						if (moneyAmount != null && moneyAmount.isNotEmpty() && offerAmount != null && offerAmount.isNotEmpty()) {
							val itemViews: CompoundButtonViews
							// Create or recycle the next row
							if (position >= orderItems) {
								// A row is inflated only when every existing row is already used
								// for this fill.
								itemViews = try {
									if (inflater == null)
										inflater = layoutInflater
									val card = inflater.inflate(
										Layouts._order_option_controls, cashPane, false
									)
									val first: CompoundButton = card.findViewById(ViewIds.Button1)
									val second: CompoundButton = card.findViewById(ViewIds.Button2)
									first.setOnCheckedChangeListener(this)
									second.setOnCheckedChangeListener(this)
									cashPane.addView(card, positions++)
									val created = CompoundButtonViews(card, first, second)
									container.add(created)
									orderItems++
									created
								} catch (t: Throwable) {
									ErrorReporter.reportError(t)
									position = 0
									break
								}
							} else {
								// Existing rows are reused by index, with their option and texts
								// replaced.
								itemViews = container[position]
								ErrorReporter.setVisibility(View.VISIBLE, itemViews.root)
							}
							var primaryButton = itemViews.firstToggle
							var alternativeButton = itemViews.secondToggle
							itemViews.pendingState = option

							// Update button texts
							if (!moneyAmount.contentEquals(primaryButton.text))
								primaryButton.text = moneyAmount
							if (!offerAmount.contentEquals(alternativeButton.text))
								alternativeButton.text = offerAmount

							// The second button is the active one for state 1, otherwise the first
							if (option.value != 1) {
								val tmpButton = primaryButton
								primaryButton = alternativeButton
								alternativeButton = tmpButton
							}
							// The active button is checked and enabled, and the other is disabled.
							// updateAmount tests this same button.
							ErrorReporter.setChecked(alternativeButton, true)
							ErrorReporter.setEnabled(alternativeButton, true)
							ErrorReporter.setEnabled(primaryButton, false)
							++position
						}
						// Only the first definition with the matching code is used.
						break
					}
				}
			}
			updatingOptions = false
		} else {
			position = 0
		}
		// Hide unused rows
		while (position < orderItems) {
			// Rows are never removed, only set to GONE, so a later fill with more options reuses
			// them.
			ErrorReporter.setVisibility(View.GONE, container[position].root)
			++position
		}

		// Amount wheel
		val overlay = views.overlayView as WheelView
		var maximum = orderValue.maxAmount
		// A non-positive maxAmount means no cap from the order, so the wheel gets the fixed upper
		// bound 99000000.
		if (maximum <= 0L) {
			maximum = 99000000L
		}
		val tiers = orderValue.amountPercent
		val footer = views.subtitleView
		val currency = Globals.orDefaultValue(orderValue.currencyData)
		val wheelView = try {
			// Font scale is capped at 1.2 for wheel items only, so large system fonts do not
			// overflow the item height.
			val fontScale = min(1.2f, LocalizedApplication.fontScale.floatValue)
			val resources = resources
			val theme = theme
			val subtleColor: Int
			val greenColor: Int
			val offerColor: Int
			val redColor: Int
			if (darkTheme) {
				subtleColor = ColorResources.subtle_white
				greenColor = ColorResources.green800
				offerColor = ColorResources.offer_dark
				redColor = ColorResources.red900
			} else {
				subtleColor = ColorResources.subtle
				greenColor = ColorResources.green
				offerColor = ColorResources.offer
				redColor = ColorResources.red
			}
			// Color lists are resolved once per activity and reused on every fill. The theme in
			// effect at the first fill decides them.
			val subtleColors = subtleColors
				?: resources.getColorStateList(subtleColor, theme).also { subtleColors = it }
			val greenColors = greenColors
				?: resources.getColorStateList(greenColor, theme).also { greenColors = it }
			val offerColors = offerColors
				?: resources.getColorStateList(offerColor, theme).also { offerColors = it }
			// The red colors are used only when there are at least two tariffs and tiers[0] / 10 %
			// 100 is 0. Example: 12000 gives 1200 % 100 = 0, so red applies; 12340 gives 34, so it
			// is null.
			val redColors = if (tiers == null || tiers.size < 2 || tiers[0] / 10 % 100 > 0L)
				null
			else redColors
				?: resources.getColorStateList(redColor, theme).also { redColors = it }
			val fitter = orderValue.amountChangeSteps?.range
			OrderWheelAdapter(this, views, price, maximum, fitter, (orderValue.flags and 0x80L) != 0L, subtleColors, greenColors, offerColors, redColors, orderValue.amountPercent, fontScale, currency)
		} catch (t: Throwable) {
			// With no adapter, extraData keeps its previous value, the wheel is not set up, and
			// the error dialog replaces the screen.
			contentViewSet = false
			ErrorReporter.reportError(t)
			showErrorDialog()
			return
		}
		views.extraData = wheelView

		val builder = TextBuffers.builder
		MainMenuItem.appendMoney(builder, price, currency, false, false)
		request.text = getString(StringRes.TakeForAmountFmt, builder.toString())
		overlay.setVisibleItems(4)
		overlay.setViewAdapter(wheelView)
		overlay.d.add(wheelView)
		overlay.a(WheelDecorations.shared.value as WheelDecoration)
		overlay.setDisableFling(true)

		// Tariff taken from the first tariff entry
		if (tiers != null && tiers.isNotEmpty()) {
			footer.visibility = View.VISIBLE
			// Example: tiers[0] = 12340 gives 12340 % 1000 / 10 = 34. The value is also kept in
			// the footer tag.
			val tarif = tiers[0] % 1000 / 10
			footer.text = getString(StringRes.tariffClnSpaceFmt, tarif)
			footer.tag = tarif
		}

		// Wheel position for the preselected amount
		animationEnabled = false
		// Only an amount strictly above price and below maximum is restored on the wheel. Example:
		// with price 300, a saved 450 selects the index of 450, while 300 or 0 falls back to
		// position 0 at the price. animationEnabled is off here, so any updateAmount run while the
		// wheel is positioned skips the fade.
		if (price + 1L <= selected && selected < maximum) {
			overlay.currentItem = wheelView.positionTimes.indexOfValue(selected)
		} else {
			updateAmount(views, 0, price, currency, false)
		}
		// Turned on only after positioning, so later wheel moves fade the overlay in updateAmount.
		animationEnabled = true
	}

	/**
	 * Moves the wheel container, the request button and the option rows into the side layout
	 * used in landscape.
	 * @param filler    The vertical side layout.
	 * @param adapter   The wheel container.
	 * @param uf        The order view holder.
	 */
	fun moveWheelToContainer(filler: ViewGroup, adapter: ViewGroup, uf: FormLayoutHolder) {
		val llContainer = uf.groupContainer
		val wheelParams = adapter.layoutParams as? LinearLayout.LayoutParams
		val containerParams =
			if (llContainer.layoutParams is LinearLayout.LayoutParams)
				llContainer.layoutParams as LinearLayout.LayoutParams
			else null
		// The move is done only when both views use LinearLayout params; otherwise the layout is
		// left as is.
		if (wheelParams != null && containerParams != null) {
			val container = uf.container
			val actionButton = uf.actionButton
			container.removeView(adapter)

			// The height and weight are kept so onConfigurationChanged can restore them when
			// returning to portrait.
			savedHeight = wheelParams.height
			wheelParams.height = ViewGroup.LayoutParams.MATCH_PARENT
			savedWeight = wheelParams.weight
			wheelParams.weight = 0f
			adapter.layoutParams = wheelParams

			container.removeView(actionButton)
			// Width 0 with weight 1 lets the content share the row with the side layout.
			containerParams.width = 0
			containerParams.weight = 1f
			llContainer.layoutParams = containerParams
			// Side layout order: request button, option rows, then the wheel container.
			filler.addView(actionButton)

			@Suppress("UNCHECKED_CAST")
			val itemsView = uf.itemsList as ArrayList<CompoundButtonViews>
			for (pos in itemsView.indices) {
				val childView = itemsView[pos].root
				container.removeView(childView)
				filler.addView(childView)
			}

			filler.addView(adapter)

			// Keep the bottom bar as the last child
			bottomPanel?.run {
				container.removeView(this)
				container.addView(this)
			}

			uf.dividerView.visibility = View.VISIBLE
			uf.footerView.visibility = View.VISIBLE
			uf.headerView.visibility = View.VISIBLE
		}
	}

	/**
	 * Returns the index of the order with the given id on this screen.
	 * @param platformId    The order id.
	 * @return 0 if the id matches the current order, or -1 otherwise.
	 */
	override fun indexOfPackageName(platformId: String): Int {
		return if (platformId == this.isProcessing?.id) 0 else -1
	}

	/**
	 * Shows the returned message, if any, instead of finishing the screen.
	 * @param message     Optional message to show; not passed on to the base handling.
	 */
	override fun onOrderResult(id: String, amount: Long, minimum: Long, maximum: Long, message: String?, orderInfo: OrderInfo?, config: ConfigData, options: List<*>?, confirmed: Boolean, variant: Int) {
		// The message is withheld from the base handling; it is shown here instead of finishing.
		super.onOrderResult(id, amount, minimum, maximum, null, orderInfo, config, options, confirmed, variant)

		if (message != null && message.isNotEmpty()) {
			showMessage(message)
		} else {
			finish()
		}
	}

	/**
	 * Returns the current request flow variant tag.
	 */
	override fun getLayoutVariant(): Int = tag

	/**
	 * Disables the amount wheel and the request controls.
	 */
	override fun disableControls() {
		setControlsEnabled(false)
	}

	/**
	 * Enables the amount wheel and the request controls.
	 */
	override fun enableControls() {
		setControlsEnabled(true)
	}

	/**
	 * Refreshes the preorder header shown for a preorder starting in 10 to 20 minutes.
	 * @param tick    Value passed on to the base handling.
	 */
	override fun updateWindowFlags(tick: Int) {
		super.updateWindowFlags(tick)
		// The screen is left as soon as the driver state holds an order id.
		if (App.currentOrderId != null) {
			finish()
			return
		}

		val isProcessing = isProcessing
		val viewHolderData = viewHolder
		if (isProcessing != null && isProcessing.timestamp != 0L
		 && viewHolderData != null) {
			bindTimeLabel(isProcessing, viewHolderData)
		}

		val preOrderHeader = preorderHeader
		val timestampNow = AppHelpers.getServerTimeSeconds()
		val myOrders = App.scheduledOrders
		if (timestampNow != 0L && myOrders != null) {
			val count = myOrders.size
			if (count > 0 && (isProcessing == null || isProcessing.timestamp == 0L)) {
				for (index in 0 until count) {
					val item = myOrders[index]
					if (item.flags and 0x4000000L == 0L) {
						val time = item.timestamp
						if (time != 0L) {
							val secondsLeft = time - timestampNow
							// Only a non-preorder screen shows a header, and only for the first
							// scheduled order starting 600 to 1200 seconds from now. Orders with
							// bit 0x4000000 set are skipped.
							if (600L <= secondsLeft && secondsLeft < 1201L) {
								// Find or inflate the header view
								val headerView: View
								val title: TextView
								// The header is inflated once at child index 1 of the container
								// and reused on later ticks.
								if (preOrderHeader == null) {
									val views = orderViews ?: return
									val container = views.container
									headerView = try {
										layoutInflater.inflate(Layouts.my_preorder_header, container, false).also {
											container.addView(it, 1)
										}
									} catch (t: Throwable) {
										ErrorReporter.reportError(t)
										return
									}
									headerView.setOnClickListener(this)
									title = headerView.findViewById(ViewIds.Preorder)
									TypefaceHelper.scaleWithTitleTypeface(1.0f, title)
									preorderHeader = Pair(headerView, title)
								} else {
									headerView = preOrderHeader.first
									title = preOrderHeader.second
								}

								ErrorReporter.setVisibility(View.VISIBLE, headerView)
								// The countdown is passed the time left until the 600-second mark.
								// Example: secondsLeft 900 gives 300.
								PreorderCountdown.show(this, title, time, secondsLeft - 600L, true, timestampNow, item.type)
								return
							}
						}
					}
				}
			}
		}
		// The header is hidden when no scheduled order falls in the window.
		if (preOrderHeader != null) {
			val first = preOrderHeader.first
			if (first != null) {
				ErrorReporter.setVisibility(View.GONE, first)
			}
		}
	}

	/**
	 * @return  Id of the snackbar's parent view
	 */
	override fun getSnackBarContainerId(): Int {
		return ViewIds.SnackBarContainer

	}

	/**
	 * Updates the requested amount display.
	 * @param buttonView  Changed option button.
	 * @param isChecked   The current state.
	 */
	override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
		val views = orderViews
		if (views != null) {
			val no_cancel = if (updatingOptions) null else views
			if (no_cancel != null) {
				val adapter = no_cancel.extraData as OrderWheelAdapter?
				if (adapter != null) {
					val view = no_cancel.overlayView as WheelView
					val index = view.currentItem
					// Each option toggle recomputes the paid state at the current wheel index,
					// without the fade.
					updateAmount(no_cancel, index, adapter.getPositionTime(index), adapter.balance, false)
				}
			}
		}
	}

	/**
	 * Handles clicks on the request button and the preorder header.
	 * @param action  The view that was clicked.
	 */
	override fun onClick(action: View?) {
		if (action != null) {
			val id = action.id
			if (id == ViewIds.Request) {
				// While a shift warning is set, the request is not sent. The dialog carries the
				// clicked view to act on later.
				val warning = App.shiftWarning
				if (warning != null && warning.isNotEmpty()) {
					// A shift has to be activated first
					val resources = resources
					val dialog2 = DialogParamsPool.obtain(warning)
					val actionText = App.shiftActionText
					dialog2.positiveText = if (actionText != null && actionText.isNotEmpty()) actionText else resources.getString(StringRes.ActivateShift)
					dialog2.neutralText = resources.getString(CommonStrings.Back)
					dialog2.positiveListener = DialogClickListener(17, this, action)
					dialog2.titleRes = -2
					prependDialog(dialog2)
					return
				}
				submitRequest(action)
				return
			}
			if (id == ViewIds.PreorderHeader) {
				val fixedPreOrder = App.myOrders
				if (fixedPreOrder != null && fixedPreOrder.isNotEmpty()) {
					// Take the earliest of the trailing orders with flag bit 1 set
					var orderValue: Fare? = null
					// The walk starts at the end and stops at the first order without bit 1.
					// Example: flags bits [0, 1, 1] select the order at index 1.
					var index = fixedPreOrder.size - 1
					while (-1 < index) {
						val order = fixedPreOrder[index]
						if (order.flags and 1L == 0L) {
							break
						}
						index--
						orderValue = order
					}
					if (orderValue != null) {
						val intent = Intent(this, MyOrderActivity::class.java)
						intent.putExtra("item", orderValue)
						if (!handleIntent(intent)) {
							showError(CommonStrings.ErrorTryAgain)
							return
						}
					}
					return
				}
				return
			}
		}
		super.onClick(action)
	}

	/**
	 * Moves the wheel between the side layout (landscape) and the main container (portrait).
	 * @param newConfig The new device configuration.
	 */
	override fun onConfigurationChanged(newConfig: Configuration) {
		super.onConfigurationChanged(newConfig)
		val views = orderViews ?: return
		val llContainer = views.vertical as ViewGroup
		// The amount overlay is hidden on any configuration change. The next slide update shows it
		// again.
		ErrorReporter.setVisibility(View.INVISIBLE, views.titleView)
		val amountWheel = views.hintView as ViewGroup
		if (isLandscape()) {
			// Already moved?
			if (amountWheel.parent != llContainer) {
				moveWheelToContainer(llContainer, amountWheel, views)
			}
		} else {
			// Already restored?
			val container = views.container
			if (amountWheel.parent != container) {
				val inner = views.groupContainer
				val wheelParams = amountWheel.layoutParams as? LinearLayout.LayoutParams
				val containerParams =
					if (inner.layoutParams is LinearLayout.LayoutParams)
						inner.layoutParams as LinearLayout.LayoutParams
					else null
				if (wheelParams != null && containerParams != null) {
					val actionButton = views.actionButton
					llContainer.removeView(amountWheel)
					// These are the values saved by moveWheelToContainer. If that move never ran,
					// they are 0.
					wheelParams.height = savedHeight
					wheelParams.weight = savedWeight
					amountWheel.layoutParams = wheelParams
					llContainer.removeView(actionButton)
					containerParams.width = ViewGroup.LayoutParams.MATCH_PARENT
					containerParams.weight = 0f
					inner.layoutParams = containerParams
					// Move the option rows back to the main container
					@Suppress("UNCHECKED_CAST")
					val wheelItemsList = views.itemsList as ArrayList<CompoundButtonViews>
					for (pos in wheelItemsList.indices) {
						val v = wheelItemsList[pos].root
						llContainer.removeView(v)
						container.addView(v)
					}
					container.addView(actionButton)
					container.addView(amountWheel)

					// Keep the bottom bar as the last child
					bottomPanel?.run {
						container.removeView(this)
						container.addView(this)
					}

					ErrorReporter.setVisibility(View.GONE, views.dividerView)
					ErrorReporter.setVisibility(View.GONE, views.footerView)
					ErrorReporter.setVisibility(View.GONE, views.headerView)
				}
			}
		}
	}

	/**
	 * Drop view hierarchy.
	 */
	override fun onDestroy() {
		super.onDestroy()
		orderViews = null
		preorderHeader = null
	}

	/**
	 * Takes the order from a new intent and rebinds the screen with it.
	 * @param intent    The intent containing the order.
	 */
	override fun onNewIntent(intent: Intent) {
		super.onNewIntent(intent)
		val order = runCatching<Parcelable?> {
			if (FeatureFlags.useCompat) {
				ParcelableExtras.getItemInfoExtra(intent) as Parcelable?
			} else {
				@Suppress("DEPRECATION")
				intent.getParcelableExtra<Parcelable>("item")
			}
		}
		handleNewIntentResult(order, intent)
	}

	/**
	 * Processes the result of the order extraction: updates the current views when the layout
	 * fits the order, or sets a new layout and binds it.
	 */
	private fun handleNewIntentResult(result: Result<Parcelable?>, intent: Intent) {
		val exception = result.exceptionOrNull()
		if (exception != null) {
			ErrorReporter.reportError(exception)
		}

		// The extraction error has already been reported. A null or non-Order result ends the
		// screen with a toast.
		val order = result.getOrNull() as? Fare
		if (order != null) {
			val holder = orderViews
			val flags = order.flags

			val minorDistance = max(0L, order.amount)
			val majorPrice: Long
			val minorPrice: Long
			// With bit 0x8000 set, the whole amount is the major part: majorPrice = max(price,
			// bonus) and minorPrice = 0. Otherwise bonus is the major part and the rest, clamped
			// at 0, is the minor part. Example: price 500, bonus 200 gives 200 and 300; bonus 0
			// gives 0 and 500. onPostCreate repeats this split, so the two must stay in sync.
			if (flags and 0x8000L != 0L) {
				majorPrice = max(minorDistance, order.bonusAmount)
				minorPrice = 0L
			} else {
				majorPrice = order.bonusAmount
				minorPrice = if (majorPrice > 0L) max(0L, minorDistance - majorPrice) else minorDistance
			}

			// Only the bits of 0x40008100 are passed on as option flags; any other bit in flags
			// does not affect layout choice or binding.
			val optionFlags = flags and 0x40008100L

			// Reuse the current layout when it has the row this order needs
			if (holder != null) {
				val orderItemHolder = holder.adapterData as TextItemHolder?
				if (orderItemHolder != null) {
					var detailsRowView: View? = orderItemHolder.priceView
					// Each layout is checked by the row only it provides: extraView when both
					// parts are positive, itemView when there is no major part and no option
					// flags, priceView otherwise. A null row means the current layout does not fit
					// this order, so a new content view is set below.
					if (majorPrice > 0L) {
						if (minorPrice > 0L) {
							detailsRowView = orderItemHolder.dateView2
						}
					} else if (optionFlags == 0L) {
						detailsRowView = orderItemHolder.itemView
					}
					if (detailsRowView != null) {
						isProcessing = order
						fillOrderData(order, holder, minorDistance, order.myAmount, majorPrice, minorPrice, optionFlags)
						return
					}
				}
			}
			contentViewSet = false

			// The layout choice must match the row test above; otherwise every intent would be
			// rebound into a fresh layout or would fill a layout that lacks the needed row.
			setContentViewSafe(if (majorPrice > 0L && minorPrice > 0L) Layouts.order_bonus else if (majorPrice <= 0L && optionFlags == 0L) Layouts.order else Layouts.order_cashless)
			// If setContentViewSafe fails, contentViewSet stays false and nothing is bound. The
			// screen keeps the previous order's views but drops their holder references.
			if (contentViewSet) {
				findInsetViews()
				setupInsetsListener()
				applyWindowInsets()
				setupActionBar()
				isProcessing = order
				amountAnimation = null
				preorderHeader = null
				bindOrder(null, order, intent.getIntExtra("tag", 1), minorDistance, majorPrice, minorPrice, optionFlags)
			}
			return
		}
		ToastUtils.showToastRes(this, CommonStrings.ErrorTryAgain, false)
		finish()
	}

	/**
	 * The post-create callback.
	 * @param savedInstanceState The state data saved in the last call of {@link #onSaveInstanceState}.
	 */
	override fun onPostCreate(savedInstanceState: Bundle?) {
		super.onPostCreate(savedInstanceState)

		// Do not use the view hierarchy if the content view has not been set
		if (!contentViewSet)
			return

		val orderValue = isProcessing
		if (orderValue == null) {
			finish()
			return
		}

		val flags = orderValue.flags
		val minorDistance = max(0L, orderValue.amount)
		val majorPrice: Long
		val minorPrice: Long
		if (flags and 0x8000L != 0L) {
			majorPrice = max(minorDistance, orderValue.bonusAmount)
			minorPrice = 0L
		} else {
			majorPrice = orderValue.bonusAmount
			minorPrice = if (majorPrice > 0L) max(0L, minorDistance - majorPrice) else minorDistance
		}

		if (savedInstanceState == null) {
			// A fresh start takes the tag from the intent, defaulting to 1. A restore takes the
			// saved tag, defaulting to 0.
			bindOrder(null, orderValue, intent?.getIntExtra("tag", 1) ?: 1, minorDistance, majorPrice, minorPrice, flags and 0x40008100L)
		} else {
			bindOrder(savedInstanceState, orderValue, savedInstanceState.getInt("tag", 0), minorDistance, majorPrice, minorPrice, flags and 0x40008100L)
		}
	}

	/**
	 * Saves the selected amount and the variant tag.
	 * @param outState  Bundle in which to place data.
	 */
	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		val views = orderViews
		if (views != null) {
			// Without an adapter, 0 is saved. On restore this is below price + 1, so the wheel
			// starts at the price.
			val wheel = views.extraData as OrderWheelAdapter?
			outState.putLong("mine", if (wheel != null) wheel.getPositionTime((views.overlayView as WheelView).currentItem) else 0L)
		}
		outState.putInt("tag", tag)
	}

	/**
	 * @return false, back presses are not handled by this screen.
	 */
	override fun isBackHandlingEnabled(): Boolean {
		return false
	}

	/**
	 * Detaches the wheel adapter when the value becomes 1.
	 * @param value  The new value.
	 */
	override fun setValue(value: Int) {
		super.setValue(value)
		if (value == 1) {
			orderViews?.let {
				(it.overlayView as WheelView).setViewAdapter(null)
			}
		}
	}


	/**
	 * Returns the layout for orders without bonus and options.
	 */
	override fun cashLayoutRes(): Int = Layouts.order

	/**
	 * Returns the layout for orders with a bonus.
	 */
	override fun mixedLayoutRes(): Int = Layouts.order_bonus

	/**
	 * Returns the layout for cashless orders.
	 */
	override fun bonusLayoutRes(): Int = Layouts.order_cashless

	companion object {
		const val DEFAULT_ID = 0
	}
}
