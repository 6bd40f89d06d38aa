/*
 * Shows a screen whose content depends on the current FlowState step and the App premium values.
 * updateVipUi maps each step to view visibilities, example images, header text, a numbered steps
 * list and the action button label. The main button either sends a VIP request through
 * VipResultCallback or opens AccountConfirmActivity. requestVipStatus asks for status through
 * VipStatusCallback. The flags vipRequestSent and awaitingStatus stop status queries while a
 * request or query is outstanding. onPostCreate binds the views into viewHolder, and most view
 * methods return early until then.
 */
package activities

import activities.cars.CarsActivity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.App
import app.LocalizedApplication
import app.compat.TextBuilderHelper
import app.ui.FormLayoutHolder
import app.ui.TextBuffers
import app.ui.ViewBinder
import app.ui.VipActivityTask
import app.ui.VipResultCallback
import app.ui.VipStatusCallback
import app.tasks.ConfigData
import app.util2.ErrorReporter
import app.util2.MainThread
import app.util2.TypefaceHelper
import app.model2.FlowState
import app.res.ids.StringRes as SharedStrings
import app.res.ids.ArrayRes
import app.res.ids.BooleanRes
import app.res.ids.DimenIds
import app.res.ids.DrawableResources
import app.res.ids.LayoutRes
import app.res.ids.StringRes
import app.res.ids.ViewIds
import util.XScrollView
import java.util.Arrays

/**
 * Screen for the VIP priority flow. What it shows and sends depends on vipState.step together with
 * App.premiumFlags, premiumStar and premiumMax.
 */
class VipActivity : BaseDriverActivity(), View.OnClickListener {

    /**
     * Set by requestVipStatus just before a status query is sent. While it is true,
     * requestVipStatus sends nothing more.
     */
    @JvmField
    var awaitingStatus: Boolean = false

    /**
     * Set in onClick before each VIP request is sent. While it is true, requestVipStatus sends
     * nothing. In step 2, updateVipUi also uses it to make both previews unclickable.
     */
    @JvmField
    var vipRequestSent: Boolean = false

    /**
     * Built on first use and then reused, so "pme" stays as chosen for the state.step of that
     * first tap.
     */
    @JvmField
    var accountConfirmIntent: Intent? = null

    /**
     * Current flow state. When it is null, the main button does nothing and updateWindowFlags
     * skips the redraw. updateVipUi reads step, vipMax, status, steps, next, check1, check2 and
     * changeCar from it.
     */
    @JvmField
    var vipState: FlowState? = null

    /**
     * Assigned once in onPostCreate, after the layout has been bound. Until then, the padding,
     * configuration, progress and enable methods return without touching any views.
     */
    @JvmField
    var viewHolder: FormLayoutHolder? = null

    /**
     * Lazily created map from an array resource id to the string array read for it. Each steps
     * list is loaded from resources at most once per activity instance, unless the read fails.
     */
    @JvmField
    var cacheIds: SparseArray<Array<String?>>? = null

    /**
     * Passes all values to the base class first. The scroll view's side margins become marginLeft
     * and marginRight, and only its bottom padding is replaced by paddingBottom. Its top and side
     * padding keep their current values.
     */
    override fun applyPaddings(
        paddingLeft: Int,
        paddingTop: Int,
        marginLeft: Int,
        paddingBottom: Int,
        marginRight: Int
    ) {
        super.applyPaddings(paddingLeft, paddingTop, marginLeft, paddingBottom, marginRight)

        val views = viewHolder ?: return
        val scroll = views.scroll ?: return

        // The unchecked cast requires the scroll view's parent to give it margin-carrying layout
        // params. Assigning the params back applies the new margins.
        val layoutParams = scroll.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.leftMargin = marginLeft
        layoutParams.rightMargin = marginRight
        scroll.layoutParams = layoutParams

        scroll.setPadding(
            scroll.paddingLeft,
            scroll.paddingTop,
            scroll.paddingRight,
            paddingBottom
        )
    }

    /**
     * Hands show to BaseActivity.setProgressText for the status header, with null as the text
     * argument.
     */
    override fun onWindowModeChanged(show: Boolean) {
        val views = viewHolder ?: return
        val status = views.status ?: return
        BaseActivity.setProgressText(this, status, null, show)
    }

    /**
     * Both base-class hooks go through setButtonsEnabled, which also toggles the progress
     * indicator.
     */
    override fun disableControls() {
        setButtonsEnabled(false)
    }

    override fun enableControls() {
        setButtonsEnabled(true)
    }

    /**
     * After the base update, a premiumMax of zero or below closes the screen. Otherwise it asks
     * for status, subject to the guards in requestVipStatus. It then redraws from the stored state
     * with no config data, so the state branch of updateVipUi runs. That redraw happens only when
     * both viewHolder and vipState exist.
     */
    override fun updateWindowFlags(newFlags: Int) {
        super.updateWindowFlags(newFlags)
        if (App.premiumMax <= 0) {
            finish()
        } else {
            requestVipStatus()

            val views = viewHolder
            val state = vipState
            if (views != null && state != null) {
                updateVipUi(views, state, null)
            }
        }
    }

    override fun getContainerId(): Int {
        return ViewIds.Container
    }

    /**
     * ChangeCar opens the car list, and Button acts on vipState.step. Views with any other id are
     * ignored here.
     */
    override fun onClick(view: View?) {
        if (view == null) return
        when (view.id) {
            ViewIds.ChangeCar -> openActivity(CarsActivity::class.java)

            ViewIds.Button -> {
                val state = vipState ?: return
                when (state.step) {
                    // When App.premiumFlags has neither bit of 0x60 set, pre_request_vip is sent.
                    // Otherwise request_vip is sent only if vipMax is not 1 and premiumStar is
                    // below premiumMax, the same test updateVipUi uses to show the button in this
                    // step. Example: flags 0x20, vipMax 2, star 1, max 3 sends request_vip; with
                    // star 3, nothing happens.
                    0 -> {
                        val pvi = state.vipMax
                        if ((App.premiumFlags and 0x60) == 0) {
                            // Controls are locked and vipRequestSent is set before sending. This
                            // pauses status queries, and the disabled button blocks a repeated
                            // tap.
                            setButtonsEnabled(false)
                            vipRequestSent = true

                            VipResultCallback(this).send(1, "pre_request_vip", "")
                        } else if (pvi != 1 && App.premiumStar < App.premiumMax) {
                            setButtonsEnabled(false)
                            vipRequestSent = true

                            VipResultCallback(this).send(1, "request_vip", "")
                        }
                    }
                    // Step 2 sends request_vip without the premium checks used in step 0.
                    2 -> {
                        setButtonsEnabled(false)
                        vipRequestSent = true

                        VipResultCallback(this).send(1, "request_vip", "")
                    }
                    // Steps 1 and 4 both open AccountConfirmActivity with foc set to true. pme is
                    // vip for step 4 and pre_vip for step 1.
                    1, 4 -> {
                        var intent = accountConfirmIntent
                        if (intent == null) {
                            intent = Intent(this, AccountConfirmActivity::class.java)
                            intent.putExtra("foc", true)
                            intent.putExtra(
                                "pme",
                                if (state.step == 4)
                                    "vip"
                                else
                                    "pre_vip"
                            )
                            accountConfirmIntent = intent
                        }

                        // When handleIntent reports false, the try-again string is shown. The
                        // stored intent is kept for the next tap.
                        if (!handleIntent(intent)) {
                            showStringResource(SharedStrings.ErrorTryAgain)
                        }
                    }
                }
            }
        }
    }

    /**
     * Re-reads vip_margin and vip_preview_max_height for the new configuration and applies them,
     * then switches the image row to suit the orientation. Errors in the dimension part are
     * reported and caught, so the orientation switch below still runs.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        val views = viewHolder ?: return

        try {
            val res = resources
            val padding = res.getDimensionPixelOffset(DimenIds.vip_margin)
            val imagesContainerView = views.images as LinearLayout

            // The images container's top padding acts as the marker. If it already equals
            // vip_margin, the margins, paddings and single-line setting below are treated as
            // current and skipped.
            if (imagesContainerView.paddingTop != padding) {

                val successIcon = views.success as ImageView
                val layoutParams = successIcon.layoutParams as? ViewGroup.MarginLayoutParams

                if (layoutParams != null) {
                    layoutParams.topMargin = padding
                    successIcon.layoutParams = layoutParams
                }

                val paddingView = views.steps
                val paddingViewPaddingTop = paddingView.paddingTop
                // The steps container is changed only when it already has a positive top padding.
                // updateVipUi sets that padding to 0 when the header is hidden, and a 0 padding
                // stays 0 here.
                if (paddingViewPaddingTop > 0 && paddingViewPaddingTop != padding) {
                    paddingView.setPadding(
                        paddingView.paddingLeft,
                        padding,
                        paddingView.paddingRight,
                        paddingView.paddingBottom
                    )
                }

                imagesContainerView.setPadding(
                    imagesContainerView.paddingLeft,
                    padding,
                    imagesContainerView.paddingRight,
                    imagesContainerView.paddingBottom
                )

                val textView = views.car as TextView
                textView.setPadding(
                    textView.paddingLeft,
                    padding,
                    textView.paddingRight,
                    textView.paddingBottom
                )

                val buttonsView = views.buttons
                buttonsView.setPadding(
                    buttonsView.paddingLeft,
                    padding,
                    buttonsView.paddingRight,
                    buttonsView.paddingBottom
                )

                val isSingleLine = res.getBoolean(BooleanRes.vip_car_single_line)
                // xor is true only when maxLines disagrees with the resource. That means maxLines
                // is 1 while the resource is false, or maxLines is not 1 while it is true. Only
                // then is isSingleLine reset.
                if ((textView.maxLines == 1) xor isSingleLine) {
                    textView.isSingleLine = isSingleLine
                }
            }

            // The image max height is checked outside the margin block, so it is updated even when
            // the margin has not changed.
            val maxHeight = res.getDimensionPixelSize(DimenIds.vip_preview_max_height)

            val imageView1 = views.image1 as ImageView
            if (imageView1.maxHeight != maxHeight) {
                imageView1.maxHeight = maxHeight
            }

            val imageView2 = views.image2 as ImageView
            if (imageView2.maxHeight != maxHeight) {
                imageView2.maxHeight = maxHeight
            }

        } catch (e: Throwable) {
            ErrorReporter.reportError(e)
        }

        // The row is changed only when its orientation differs from what the current orientation
        // needs. Landscape uses setRowLayout, and portrait reverses the same params.
        val layout = views.images as LinearLayout

        if (isLandscape()) {
            if (layout.orientation == LinearLayout.VERTICAL) {
                setRowLayout(views, layout)
            }

        } else {
            // Reverses setRowLayout. The container becomes a wrap-content column, each preview
            // gets full width with no weight, and the or text becomes full width and wraps its
            // height.
            if (layout.orientation == LinearLayout.HORIZONTAL) {
                layout.orientation = LinearLayout.VERTICAL
                val layoutParams = layout.layoutParams
                if (layoutParams != null) {
                    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    layout.layoutParams = layoutParams
                }

                val preview1 = views.imageContainer1
                val params1 = preview1.layoutParams as? LinearLayout.LayoutParams
                if (params1 != null) {
                    params1.weight = 0f
                    params1.width = ViewGroup.LayoutParams.MATCH_PARENT
                    preview1.layoutParams = params1
                }

                val preview2 = views.imageContainer2
                val params2 = preview2.layoutParams as? LinearLayout.LayoutParams
                if (params2 != null) {
                    params2.weight = 0f
                    params2.width = ViewGroup.LayoutParams.MATCH_PARENT
                    preview2.layoutParams = params2
                }

                val orText = views.or
                val orParams = orText.layoutParams
                if (orParams != null) {
                    orParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                    orParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    orText.layoutParams = orParams
                }
            }
        }
    }

    override fun isBackHandlingEnabled(): Boolean {
        return false
    }

    /**
     * The layout is set only if the activity is not already finishing after the base onCreate.
     * onPostCreate checks contentViewSet before it touches any views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!isFinishing) {
            setContentViewSafe(LayoutRes.vip)
        }
    }

    /**
     * Binds the layout's children through ViewBinder with the current font scale and copies them
     * into a fresh FormLayoutHolder. viewHolder is assigned before setRowLayout runs and before
     * refreshTask is scheduled, so later callbacks find the views.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        if (!contentViewSet) return

        setTitleRes(StringRes.VipPriority)

        val rootView = findViewById<ViewGroup>(ViewIds.Container)

        val fontScale = LocalizedApplication.fontScale.floatValue

        val views = FormLayoutHolder()
        val binder = ViewBinder(0)
        binder.bindChildren(fontScale, rootView)

        val contentView = binder.scrollContainer as XScrollView

        views.scroll = contentView
        views.status = binder.titleText
        views.steps = binder.stepsContainer
        val layout = binder.imagesContainer as LinearLayout
        views.images = layout
        val orText = binder.orText
        views.or = orText
        val preview1 = binder.imageContainer1
        views.imageContainer1 = preview1
        views.image1 = binder.image1 as ImageView
        views.label1 = binder.label1 as TextView
        val preview2 = binder.imageContainer2
        views.imageContainer2 = preview2
        views.image2 = binder.image2 as ImageView
        views.label2 = binder.label2 as TextView
        views.success = binder.successIcon as ImageView
        views.car = binder.carLabel as TextView
        views.buttons = binder.buttonsContainer
        val changeCar = binder.primaryButton
        views.changeCar = changeCar
        val button = binder.secondaryButton
        views.button = button
        val shadow = binder.bottomShadow
        views.progress = binder.progressView

        // The bottom shadow view is handed to the scroll view as its indicator.
        contentView.setIndicator(shadow)

        // Both previews, the change-car button and the action button all report to onClick.
        preview1.setOnClickListener(this)
        preview2.setOnClickListener(this)
        changeCar.setOnClickListener(this)
        button.setOnClickListener(this)

        viewHolder = views

        if (isLandscape()) {
            setRowLayout(views, layout)
        }

        // refreshTask is posted through MainThread.postDelayed2 with 667 as the delay argument.
        MainThread.postDelayed2(667, refreshTask)
    }

    /**
     * Has two paths. The first path runs when config data does not notify on change, or when there
     * is no state; it only shows a progress header built from ci. The second path lets state.step
     * choose visibilities, images and resource ids. Shared code then writes the header, the steps
     * list, the steps padding and the button text. Views are changed only when their value
     * differs, and tags record what was last applied.
     */
    fun updateVipUi(views: FormLayoutHolder, state: FlowState?, ci: ConfigData?) {
        val headerView = views.status
        val progressView = views.progress
        val label2 = views.label2 as TextView
        val image2 = views.image2 as ImageView
        val preview2 = views.imageContainer2
        val label1 = views.label1
        val image1 = views.image1 as ImageView
        val preview1 = views.imageContainer1
        val orText = views.or
        val stepsContainer = views.steps
        val imagesContainer = views.images as LinearLayout
        val secondaryButton = views.button as Button
        // Each path fills these values, and the code after the when block applies them.
        // descriptionRes can hold an Int id, busyStatus or a status pair. It is applied as header
        // text only when it is an Int and no title exists.
        var descriptionRes: Any? = null
        var stepsRes: Integer? = null
        var buttonText: String? = null
        var actionRes: Integer? = null
        var title: String? = null

        var steps: Array<String?>? = null

        if (ci != null && !ci.notifyOnChange || state == null) {
            // The busy header is set up only when ci exists and the header is not already visible
            // with the progress view gone. In that case the previously drawn screen is left
            // unchanged.
            if (ci != null &&
                !(headerView.visibility == View.VISIBLE && progressView.visibility == View.GONE)) {

                ErrorReporter.setVisibility(View.VISIBLE, progressView)
                // With ci.vibrate set, no title is produced and busyStatus becomes the
                // description. Otherwise ErrorReporter turns ci into a pair, formats a title from
                // it, and the pair is kept as the header tag.
                if (ci.vibrate) {
                    descriptionRes = BaseDriverActivity.busyStatus
                } else {
                    val pair = ErrorReporter.getStatusPair(ci)
                    title = ErrorReporter.formatStatus(pair.first, pair.second, resources)
                    descriptionRes = pair
                }

                ErrorReporter.setVisibility(View.VISIBLE, headerView)
                ErrorReporter.setVisibility(View.GONE, stepsContainer)
            }

        } else {
            ErrorReporter.setVisibility(View.GONE, progressView)

            title = state.status

            // True for a null or empty status. In step 0 with no 0x60 bits, and in step 2 when the
            // second preview shows, it hides the header.
            val isEmpty = title == null || title.isEmpty()
            val hints = state.steps

            if (hints != null) {
                val length = hints.size
                var idx = 0

                // move the non-null hints to the front, keeping their order
                for (j in 0 until length) {
                    val item: String? = hints[j]
                    if (item != null) {
                        // The swap moves the null at slot idx out to slot j. This reorders
                        // state.steps in place; for example, [a, null, b] becomes [a, b, null]
                        // with idx ending at 2.
                        if (idx < j) {
                            hints[j] = hints[idx]
                            hints[idx] = item
                        }

                        idx++
                    }
                }

                // An array with only nulls gives no steps. An array with no nulls is used as it
                // is. Otherwise a copy of the first idx entries is used, so [a, b, null] yields
                // [a, b].
                steps = if (idx == 0) {
                    null
                } else if (idx == length) {
                    hints
                } else {
                    Arrays.copyOf(hints, idx)
                }
            }

            buttonText = state.next

            val statusIcon = views.success as ImageView
            // photo2 starts as the 572 image. In types 0 and 4 it becomes the 571_2 image when
            // vipMax is 1 or premiumMax is 2.
            val photo1 = photoExample5712Image
            var photo2 = photoExample572Image
            val photo3 = photoExample571Image
            // Every branch of the when block assigns both values. They decide whether the car
            // status line and the change-car button are shown afterwards.
            val carVisibility: Int
            val changeCarVisibility: Int

            when (state.step) {
                // With neither 0x60 bit set, this shows both example previews as unclickable, the
                // header only for a non-empty status, and Continue as the button fallback. The
                // steps come from startStepsList unless the state supplied hints. With a bit set,
                // the images are hidden, the success icon shows, and the description depends on
                // vipMax and the premium counts.
                0 -> {
                    if ((App.premiumFlags and 0x60) == 0) {
                        ErrorReporter.setVisibility(if (isEmpty) View.GONE else View.VISIBLE, headerView)
                        ErrorReporter.setVisibility(View.VISIBLE, stepsContainer)
                        ErrorReporter.setVisibility(View.VISIBLE, secondaryButton)
                        ErrorReporter.setVisibility(View.VISIBLE, imagesContainer)
                        ErrorReporter.setVisibility(View.VISIBLE, orText)
                        ErrorReporter.setVisibility(View.VISIBLE, preview1)
                        preview1.isEnabled = false
                        ErrorReporter.setVisibility(View.VISIBLE, image1)
                        // Image tags hold the boxed id that was last loaded. The identity
                        // comparison skips reloading the same drawable on every update.
                        if (image1.tag !== photo3) {
                            image1.setImageResource(photo3.toInt())
                            image1.tag = photo3
                        }

                        ErrorReporter.setVisibility(View.GONE, label1)
                        ErrorReporter.setVisibility(View.VISIBLE, preview2)
                        preview2.isEnabled = false
                        ErrorReporter.setVisibility(View.VISIBLE, image2)
                        if (state.vipMax == 1 || App.premiumMax == 2) {
                            photo2 = photo1
                        }
                        if (image2.tag !== photo2) {
                            image2.setImageResource(photo2.toInt())
                            image2.tag = photo2
                        }

                        ErrorReporter.setVisibility(View.GONE, label2)
                        ErrorReporter.setVisibility(View.GONE, statusIcon)
                        stepsRes = startStepsList
                        actionRes = continueText
                    } else {
                        ErrorReporter.setVisibility(View.GONE, imagesContainer)
                        val pvi = state.vipMax

                        // The button is offered only while premiumStar is below premiumMax and
                        // vipMax is not 1. Example: star 1, max 3 and vipMax 2 give the upgrade
                        // text and the raise-priority button. vipMax 1 gives the limited text and
                        // no button.
                        if (App.premiumStar < App.premiumMax && pvi != 1) {
                            ErrorReporter.setVisibility(View.VISIBLE, secondaryButton)
                            descriptionRes = vipUpgradeText
                            actionRes = raisePriorityText
                        } else {
                            descriptionRes = if (pvi == 1)
                                vipLimitedText
                            else
                                vipText
                            ErrorReporter.setVisibility(View.GONE, secondaryButton)
                        }

                        ErrorReporter.setVisibility(View.VISIBLE, headerView)
                        ErrorReporter.setVisibility(if (steps == null) View.GONE else View.VISIBLE, stepsContainer)
                        ErrorReporter.setVisibility(View.VISIBLE, statusIcon)
                        // The success icon image is set only the first time, while the icon still
                        // has no drawable.
                        if (statusIcon.drawable == null) {
                            statusIcon.setImageResource(DrawableResources.vip_success)
                        }
                    }

                    carVisibility = View.VISIBLE
                    changeCarVisibility = View.VISIBLE
                }

                // Shows the two fixed 501 and 502 example images without the or divider, both
                // unclickable. The description is carPhotosText, with upload photos as the button
                // fallback.
                1 -> {
                    ErrorReporter.setVisibility(View.VISIBLE, headerView)
                    ErrorReporter.setVisibility(if (steps == null) View.GONE else View.VISIBLE, stepsContainer)
                    ErrorReporter.setVisibility(View.VISIBLE, secondaryButton)
                    ErrorReporter.setVisibility(View.VISIBLE, imagesContainer)
                    ErrorReporter.setVisibility(View.GONE, orText)
                    ErrorReporter.setVisibility(View.VISIBLE, preview1)
                    preview1.isEnabled = false
                    ErrorReporter.setVisibility(View.VISIBLE, image1)
                    if (image1.tag !== photoExample501Image) {
                        image1.setImageResource(photoExample501Image.toInt())
                        image1.tag = photoExample501Image
                    }

                    ErrorReporter.setVisibility(View.GONE, label1)
                    ErrorReporter.setVisibility(View.VISIBLE, preview2)
                    preview2.isEnabled = false
                    ErrorReporter.setVisibility(View.VISIBLE, image2)
                    if (image2.tag !== photoExample502Image) {
                        image2.setImageResource(photoExample502Image.toInt())
                        image2.tag = photoExample502Image
                    }

                    ErrorReporter.setVisibility(View.GONE, label2)
                    ErrorReporter.setVisibility(View.GONE, statusIcon)
                    descriptionRes = carPhotosText
                    actionRes = uploadPhotosText
                    carVisibility = View.VISIBLE
                    changeCarVisibility = View.VISIBLE
                }

                2 -> {
                    ErrorReporter.setVisibility(View.VISIBLE, secondaryButton)
                    ErrorReporter.setVisibility(View.VISIBLE, imagesContainer)
                    ErrorReporter.setVisibility(View.GONE, orText)
                    ErrorReporter.setVisibility(View.VISIBLE, preview1)
                    // In this step the previews stay clickable only until a request has been sent.
                    // setButtonsEnabled(false) also disables them directly.
                    val previewEnabled = !vipRequestSent
                    preview1.isEnabled = previewEnabled
                    ErrorReporter.setVisibility(View.VISIBLE, image1)
                    if (image1.tag !== photo3) {
                        image1.setImageResource(photo3.toInt())
                        image1.tag = photo3
                    }

                    ErrorReporter.setVisibility(View.VISIBLE, label1)

                    val check1 = state.check1
                    // Without check1 the label shows the resource text, tagged with its boxed
                    // id. Custom text clears the tag, so the resource text is applied again once
                    // check1 goes back to null.
                    if (check1 == null) {
                        if (label1.tag !== vipRequestCheck1Text) {
                            TextBuilderHelper.setTextAndTag(vipRequestCheck1Text as Int?, label1, vipRequestCheck1Text as Int?)
                        }

                    } else if (!check1.contentEquals(label1.text)) {
                        label1.text = check1
                        label1.tag = null
                    }

                    // The second preview and check only appear when vipMax is above 1 and
                    // premiumMax is above 2.
                    if (state.vipMax > 1 && App.premiumMax > 2) {
                        ErrorReporter.setVisibility(if (isEmpty) View.GONE else View.VISIBLE, headerView)
                        ErrorReporter.setVisibility(View.VISIBLE, stepsContainer)
                        ErrorReporter.setVisibility(View.VISIBLE, preview2)
                        preview2.isEnabled = previewEnabled
                        ErrorReporter.setVisibility(View.VISIBLE, image2)
                        if (image2.tag !== photo2) {
                            image2.setImageResource(photo2.toInt())
                            image2.tag = photo2
                        }

                        ErrorReporter.setVisibility(View.VISIBLE, label2)
                        val check2 = state.check2
                        if (check2 == null) {
                            if (label2.tag !== vipRequestCheck2Text) {
                                TextBuilderHelper.setTextAndTag(
                                    vipRequestCheck2Text as Int?,
                                    label2,
                                    vipRequestCheck2Text as Int?
                                )
                            }

                        } else if (!check2.contentEquals(label2.text)) {
                            label2.text = check2
                            label2.tag = null
                        }
                    } else {
                        // With one preview, the header is always shown and the steps container
                        // follows the hints from the state.
                        ErrorReporter.setVisibility(View.VISIBLE, headerView)
                        ErrorReporter.setVisibility(if (steps == null) View.GONE else View.VISIBLE, stepsContainer)
                        ErrorReporter.setVisibility(View.GONE, preview2)
                    }

                    // Step 2 always uses request1Text as the description and the send-request
                    // label as the button fallback.
                    ErrorReporter.setVisibility(View.GONE, statusIcon)
                    actionRes = sendRequestText
                    descriptionRes = request1Text
                    carVisibility = View.VISIBLE
                    changeCarVisibility = View.VISIBLE
                }

                // The description is chosen by the 0x60 bits of App.premiumFlags. Setting
                // changeCarVisibility to GONE hides the change-car button, and the action button
                // then wraps its own width.
                4 -> {
                    descriptionRes = if ((App.premiumFlags and 0x60) == 0) {
                        vipPhotosText
                    } else {
                        vipPhotosAltText
                    }

                    ErrorReporter.setVisibility(View.VISIBLE, headerView)
                    ErrorReporter.setVisibility(View.VISIBLE, stepsContainer)
                    ErrorReporter.setVisibility(View.VISIBLE, secondaryButton)
                    ErrorReporter.setVisibility(View.VISIBLE, imagesContainer)
                    ErrorReporter.setVisibility(View.GONE, orText)
                    ErrorReporter.setVisibility(View.VISIBLE, preview1)
                    preview1.isEnabled = false
                    ErrorReporter.setVisibility(View.VISIBLE, image1)
                    if (image1.tag !== photo3) {
                        image1.setImageResource(photo3.toInt())
                        image1.tag = photo3
                    }

                    ErrorReporter.setVisibility(View.GONE, label1)
                    ErrorReporter.setVisibility(View.VISIBLE, preview2)
                    preview2.isEnabled = false
                    ErrorReporter.setVisibility(View.VISIBLE, image2)
                    if (state.vipMax == 1 || App.premiumMax == 2) {
                        photo2 = photo1
                    }
                    if (image2.tag !== photo2) {
                        image2.setImageResource(photo2.toInt())
                        image2.tag = photo2
                    }

                    ErrorReporter.setVisibility(View.GONE, label2)
                    ErrorReporter.setVisibility(View.GONE, statusIcon)
                    stepsRes = vipPhotosStepsList
                    actionRes = uploadPhotosText
                    carVisibility = View.VISIBLE
                    changeCarVisibility = View.GONE
                }

                else -> {
                    ErrorReporter.setVisibility(View.GONE, secondaryButton)
                    ErrorReporter.setVisibility(View.GONE, imagesContainer)
                    ErrorReporter.setVisibility(View.GONE, statusIcon)
                    ErrorReporter.setVisibility(View.VISIBLE, headerView)
                    ErrorReporter.setVisibility(if (steps == null) View.GONE else View.VISIBLE, stepsContainer)
                    descriptionRes = awaitStatusText
                    carVisibility = View.GONE
                    changeCarVisibility = View.GONE
                }
            }

            val myStatus = App.myStatus
            val statusText = views.car as TextView
            // The car line shows only with a non-empty App.myStatus, and its tag
            // holds the status string that was last formatted.
            if (myStatus != null && !myStatus.isEmpty() && carVisibility != View.GONE) {
                ErrorReporter.setVisibility(View.VISIBLE, statusText)

                // The formatted car text is rebuilt only when the status string differs from the
                // one stored in the tag.
                if (!myStatus.equals(statusText.tag)) {
                    statusText.text = getString(StringRes.VipCurrentCarFmt, myStatus)
                    statusText.tag = myStatus
                }

            } else {
                ErrorReporter.setVisibility(View.GONE, statusText)
            }

            val actionTitle = state.changeCar
            val actionIcon = views.changeCar

            val layoutParams = secondaryButton.layoutParams

            // The action button's width mode follows the change-car button. When the button stands
            // alone, it wraps its content with no weight. When it sits beside the change-car
            // button, it takes width 0 and weight 1 so the two share the row. The width checks
            // avoid reassigning params that are already correct.
            if (changeCarVisibility == View.GONE) {
                ErrorReporter.setVisibility(View.GONE, actionIcon)

                if (layoutParams is LinearLayout.LayoutParams) {
                    if (layoutParams.width == 0) {
                        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                        layoutParams.weight = 0f
                        secondaryButton.layoutParams = layoutParams
                    }
                }

            } else {
                ErrorReporter.setVisibility(View.VISIBLE, actionIcon)

                if (layoutParams is LinearLayout.LayoutParams) {
                    if (layoutParams.width != 0) {
                        layoutParams.width = 0
                        layoutParams.weight = 1f
                        secondaryButton.layoutParams = layoutParams
                    }
                }

                // A non-empty state.changeCar replaces the label and is stored as the tag. Without
                // it, the default ChangeCar string is restored when custom text was last shown or
                // the label is empty.
                if (actionTitle != null && !actionTitle.isEmpty()) {
                    if (!actionTitle.contentEquals(actionIcon.text)) {
                        actionIcon.text = actionTitle
                        actionIcon.tag = actionTitle
                    }

                } else if (actionIcon.tag != null || actionIcon.length() <= 0) {
                    actionIcon.setText(StringRes.ChangeCar)
                    actionIcon.tag = null
                }
            }
        }

        // updating title
        if (title != null) {
            // A non-null title is shown as text, with descriptionRes recorded in the tag.
            // Otherwise an Int descriptionRes is applied only when the tag differs, so repeated
            // updates with the same id leave the header alone.
            if (!title.contentEquals(headerView.text)) {
                headerView.text = title
                headerView.tag = descriptionRes
            }

        } else if (descriptionRes is Int && headerView.tag != descriptionRes) {
            headerView.setText(descriptionRes)
            headerView.tag = descriptionRes
        }

        // Hints from the state take priority, and the resource array is read only when the state
        // gave none. A failed read is reported and leaves steps null, so the container is hidden.
        if (steps == null && stepsRes != null) {
            var array = cacheIds
            if (array == null) {
                array = SparseArray()
                cacheIds = array
            }

            steps = array.get(stepsRes.toInt())

            if (steps == null) {
                try {
                    steps = resources.getStringArray(stepsRes.toInt())
                    array.put(stepsRes.toInt(), steps)
                } catch (e: Throwable) {
                    ErrorReporter.reportError(e)
                }
            }
        }

        // updating steps
        if (steps == null) {
            ErrorReporter.setVisibility(View.GONE, stepsContainer)
        } else {
            try {
                // Existing step rows are reused: the first min rows get new text, extra rows are
                // hidden, and missing rows are inflated. Example: 3 steps with 5 rows fills rows 0
                // to 2 and hides rows 3 and 4. 4 steps with 2 rows fills both, then inflates rows
                // numbered "3) " and "4) ".
                val count = steps.size
                val current = stepsContainer.childCount
                var min = count.coerceAtMost(current)

                for (j in 0 until min) {
                    val parent = stepsContainer.getChildAt(j) as ViewGroup
                    ErrorReporter.setVisibility(View.VISIBLE, parent)
                    (parent.getChildAt(1) as TextView).text = steps[j]
                }

                if (count <= min) {
                    while (min < current) {
                        ErrorReporter.setVisibility(View.GONE, stepsContainer.getChildAt(min))
                        min++
                    }

                } else {
                    val inflater = layoutInflater
                    val scale = LocalizedApplication.fontScale.floatValue

                    // The builder is not created here, so it is cleared with setLength(0) before
                    // each number is built.
                    val sb = TextBuffers.builder

                    while (min < count) {
                        val parent = inflater.inflate(
                            LayoutRes._vip_step,
                            stepsContainer,
                            false
                        ) as ViewGroup

                        val numberView = parent.getChildAt(0) as TextView
                        val textView = parent.getChildAt(1) as TextView

                        // New rows get the same font scale and regular typeface treatment before
                        // their text is set.
                        TypefaceHelper.scaleWithRegularTypeface(scale, numberView, textView)

                        sb.setLength(0)
                        val next = min + 1
                        sb.append(next)
                        sb.append(") ")

                        numberView.text = sb.toString()
                        textView.text = steps[min]
                        stepsContainer.addView(parent)
                        min = next
                    }
                }

                // The tag records the stepsRes chosen for the step, even when the texts came from
                // the state.
                stepsContainer.tag = stepsRes

            } catch (e: Throwable) {
                ErrorReporter.reportError(e)
                ErrorReporter.setVisibility(View.GONE, stepsContainer)
            }
        }

        // When the steps list is visible, it gets the images container's top padding below a
        // visible header, and no top padding otherwise.
        if (stepsContainer.visibility == View.VISIBLE) {
            val paddingTop = if (headerView.visibility == View.VISIBLE) {
                imagesContainer.paddingTop
            } else {
                0
            }

            if (stepsContainer.paddingTop != paddingTop) {
                stepsContainer.setPadding(
                    stepsContainer.paddingLeft,
                    paddingTop,
                    stepsContainer.paddingRight,
                    stepsContainer.paddingBottom
                )
            }
        }

        // updating action button
        if (actionRes != null) {
            // The state's next text overrides the resource label and clears the tag, so the
            // resource id is applied again once next becomes empty. A null actionRes leaves the
            // button text untouched. This happens in step 0 when the button is hidden and in any
            // unlisted step.
            if (buttonText != null && !buttonText.isEmpty()) {
                if (!buttonText.contentEquals(secondaryButton.text)) {
                    secondaryButton.text = buttonText
                    secondaryButton.tag = null
                }

            } else if (secondaryButton.tag !== actionRes) {
                secondaryButton.setText(actionRes.toInt())
                secondaryButton.tag = actionRes
            }
        }
    }

    /**
     * Sends get_vip_status through VipStatusCallback and then stays quiet while awaitingStatus is
     * set. It never sends while hasPermission is true or a VIP request is pending.
     */
    fun requestVipStatus() {
        if (hasPermission || vipRequestSent || awaitingStatus) return

        awaitingStatus = true
        VipStatusCallback(this).send(1, "get_vip_status", "")
    }

    /**
     * The progress indicator shows whenever controls are disabled. Enabling does not re-enable the
     * previews, since updateVipUi decides for each step whether they are clickable.
     */
    fun setButtonsEnabled(enabled: Boolean) {
        setProgressVisibility(!enabled)

        val views = viewHolder ?: return

        views.status.isEnabled = enabled
        views.steps.isEnabled = enabled
        views.or.isEnabled = enabled
        views.car.isEnabled = enabled
        views.changeCar.isEnabled = enabled
        views.button.isEnabled = enabled

        if (!enabled) {
            views.imageContainer1.isEnabled = false
            views.imageContainer2.isEnabled = false
        }
    }

    /**
     * Built with this activity and 1, and posted once from onPostCreate.
     */
    @JvmField
    val refreshTask = VipActivityTask(this, 1)

    companion object {
        @JvmField
        var lastCheckTime: Long = 0L

        // each id is boxed once so view tags can be compared by identity
        @JvmField
        val awaitStatusText = Integer(StringRes.VipStatusAwait)

        @JvmField
        val vipPhotosText = Integer(StringRes.VipStatusVipPhotos)

        @JvmField
        val vipPhotosAltText = Integer(StringRes.VipStatusVipPhotos)

        @JvmField
        val vipPhotosStepsList = Integer(ArrayRes.VipStatusVipPhotosSteps)

        @JvmField
        val request1Text = Integer(StringRes.VipStatusRequest1)

        @JvmField
        val carPhotosText = Integer(StringRes.VipStatusCarPhotos)

        @JvmField
        val startStepsList = Integer(ArrayRes.VipStatusStartSteps)

        @JvmField
        val vipText = Integer(StringRes.VipStatusVip)

        @JvmField
        val vipLimitedText = Integer(StringRes.VipStatusVipLimited)

        @JvmField
        val vipUpgradeText = Integer(StringRes.VipStatusVipUpgrade)

        @JvmField
        val vipRequestCheck1Text = Integer(StringRes.VipRequestCheck1)

        @JvmField
        val vipRequestCheck2Text = Integer(StringRes.VipRequestCheck2)

        @JvmField
        val continueText = Integer(StringRes.Continue)

        @JvmField
        val raisePriorityText = Integer(StringRes.RaisePriority)

        @JvmField
        val uploadPhotosText = Integer(StringRes.UploadPhotos)

        @JvmField
        val sendRequestText = Integer(StringRes.SendRequest)

        // Drawable ids are boxed the same way, and updateVipUi stores them in image tags.
        @JvmField
        val photoExample501Image = Integer(DrawableResources.photo_example_501)

        @JvmField
        val photoExample502Image = Integer(DrawableResources.photo_example_502)

        @JvmField
        val photoExample571Image = Integer(DrawableResources.photo_example_571)

        @JvmField
        val photoExample572Image = Integer(DrawableResources.photo_example_572)

        @JvmField
        val photoExample5712Image = Integer(DrawableResources.photo_example_571_2)

        // Turns the images container into a full-width row. The previews share it equally with
        // width 0 and weight 1, and the or text stretches to the row height between them.
        // onConfigurationChanged reverses each of these changes for portrait.
        @JvmStatic
        fun setRowLayout(views: FormLayoutHolder, layout: LinearLayout) {
            layout.orientation = LinearLayout.HORIZONTAL
            val lparams = layout.layoutParams
            if (lparams != null) {
                lparams.width = ViewGroup.LayoutParams.MATCH_PARENT
                layout.layoutParams = lparams
            }

            val preview1 = views.imageContainer1
            val params1 = preview1.layoutParams as? LinearLayout.LayoutParams
            if (params1 != null) {
                params1.weight = 1f
                params1.width = 0
                preview1.layoutParams = params1
            }

            val preview2 = views.imageContainer2
            val params2 = preview2.layoutParams as? LinearLayout.LayoutParams
            if (params2 != null) {
                params2.weight = 1f
                params2.width = 0
                preview2.layoutParams = params2
            }

            val orText = views.or
            val orParams = orText.layoutParams
            if (orParams != null) {
                orParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                orParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                orText.layoutParams = orParams
            }
        }
    }
}
