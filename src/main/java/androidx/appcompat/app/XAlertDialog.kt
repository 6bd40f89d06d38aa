/*
 * Alert dialog whose Builder collects settings, copies them into an XAlertController and shows the
 * dialog; onCreate, run by show(), then builds the view tree from those settings. It sets the
 * themed alert layout, lets panels inside a custom view replace the defaults, places message and
 * list, and wires the three buttons to the controller. It then hides empty title, content and
 * button panels and adjusts spacers, list padding and scroll indicators. Controller fields must be
 * set before show(), and getButton and the key handlers need views that exist only after onCreate.
 */
package androidx.appcompat.app

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ListAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.R
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.XButtonBarLayout
import androidx.core.widget.NestedScrollView
import app.ui.BaseBackPressActivity
import app.ui.ItemClickHandler
import java.util.Objects
import util2.MultiChoiceItemListener

class XAlertDialog(wrapper: ContextThemeWrapper, themeResId: Int) :
    AppCompatDialog(wrapper, resolveTheme(wrapper, themeResId)) {

    /**
     * Built with the dialog so the Builder can fill it before show(); requireNonNull fails at once
     * if the dialog has no window.
     */
    val controller: XAlertController = XAlertController(context, this, Objects.requireNonNull(window) as Window)

    /**
     * Throws for any id other than the three DialogInterface button constants, and for valid ones
     * before onCreate has assigned the lateinit buttons.
     */
    fun getButton(whichButton: Int): Button? {
        return when(whichButton) {
            DialogInterface.BUTTON_POSITIVE -> controller.mButtonPositive
            DialogInterface.BUTTON_NEGATIVE -> controller.mButtonNegative
            DialogInterface.BUTTON_NEUTRAL -> controller.mButtonNeutral
            else -> throw IllegalArgumentException("Invalid button specified")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        var listView: XAlertController.RecycleListView?
        super.onCreate(savedInstanceState)
        // Must come first: every findViewById below searches this layout.
        controller.dialog.setContentView(controller.alertDialogLayout)
        val themeContext = controller.context
        val parentPanel = controller.window.findViewById<View>(R.id.parentPanel)
        val topPanel = parentPanel.findViewById<View>(R.id.topPanel)
        val contentPanel = parentPanel.findViewById<View>(R.id.contentPanel)
        val buttonPanel = parentPanel.findViewById<View>(R.id.buttonPanel)
        val customPanel = parentPanel.findViewById<ViewGroup>(R.id.customPanel)
        var customView = controller.customView
        // Keep the soft keyboard away unless the custom view takes text input
        if (customView == null || !isTextInput(customView))
            controller.window.setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM, WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        if (customView == null)
            customPanel.visibility = View.GONE
        else {
            val custom = controller.window.findViewById<FrameLayout>(R.id.custom)
            custom.addView(customView!!, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            // create always sets viewSpacingSpecified to false, so after create the frame keeps
            // its layout padding.
            if (controller.viewSpacingSpecified)
                custom.setPadding(0, 0, 0, 0)
            // With a list present, weight 0 keeps the custom panel at its own height instead of
            // sharing leftover space with the list.
            if (controller.listView != null) {
                val customPanelLayoutParams = customPanel.layoutParams as LinearLayoutCompat.LayoutParams
                customPanelLayoutParams.weight = 0.0f
            }
        }
        // A custom view may carry its own topPanel, contentPanel and buttonPanel; each one found
        // replaces the default panel, which pickPanel detaches.
        customView = customPanel.findViewById(R.id.topPanel)
        val customContentPanel = customPanel.findViewById<View>(R.id.contentPanel)
        val customButtonPanel = customPanel.findViewById<View>(R.id.buttonPanel)
        val divTopPanel = pickPanel(customView, topPanel)
        // These casts throw ClassCastException if the chosen content or button panel is not a
        // ViewGroup.
        val divContentPanel = pickPanel(customContentPanel, contentPanel)
                as ViewGroup
        val divButtonPanel = pickPanel(customButtonPanel, buttonPanel)
                as ViewGroup
        controller.mScrollView = controller.window.findViewById<View>(R.id.scrollView) as NestedScrollView
        // The scroll view takes no focus; keys reach it through onKeyDown and onKeyUp instead.
        controller.mScrollView.isFocusable = false
        controller.mScrollView.isNestedScrollingEnabled = false
        val messageView = divContentPanel.findViewById<View>(android.R.id.message)
            as TextView?
        if (messageView != null) {
            controller.messageView = messageView
            // With a message, a list is inserted just after the scroll view and sized to its
            // content, so both appear stacked.
            if (controller.message != null) {
                messageView.text = controller.message
                listView = controller.listView
                if (listView != null) {
                    val scrollParent = controller.mScrollView.parent as ViewGroup
                    val childIndex = scrollParent.indexOfChild(controller.mScrollView)
                    scrollParent.addView(listView, childIndex + 1,
                        ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                }
            } else {
                // Without a message, a list takes the scroll view's index and fills the space;
                // with neither message nor list the content panel is hidden.
                messageView.visibility = View.GONE
                controller.mScrollView.removeView(messageView)
                listView = controller.listView
                if (listView != null) {
                    val parent = controller.mScrollView.parent as ViewGroup
                    val childIndex = parent.indexOfChild(controller.mScrollView)
                    parent.removeViewAt(childIndex)
                    parent.addView(listView,
                        childIndex, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                } else
                    divContentPanel.visibility = View.GONE
            }
        }

        // Only a panel that is an XButtonBarLayout receives the theme's
        // XDialogAlwaysVerticalButtons value; an unresolved attribute leaves data at 0, giving
        // false.
        val buttonBar = divButtonPanel as? XButtonBarLayout
        if(buttonBar != null) {
            val value = TypedValue()
            themeContext.theme!!.resolveAttribute(R.attr.XDialogAlwaysVerticalButtons, value, true)
            buttonBar.c = value.data != 0
        }

        controller.buttonPanel = divButtonPanel
        controller.mButtonPositive = divButtonPanel.findViewById<View>(android.R.id.button1) as Button
        controller.mButtonPositive.setOnClickListener(controller)
        // Bit set of shown buttons: positive 1, negative 2, neutral 4. A button is shown and
        // counted only when its text is non-empty.
        var buttonMembership = 0
        if (TextUtils.isEmpty(controller.positiveButtonText)) {
            controller.mButtonPositive.visibility = View.GONE
        } else {
            controller.mButtonPositive.text = controller.positiveButtonText
            controller.mButtonPositive.visibility = View.VISIBLE
            buttonMembership = buttonMembership or BIT_BUTTON_POSITIVE
        }
        controller.mButtonNegative = divButtonPanel.findViewById<View>(android.R.id.button2) as Button
        controller.mButtonNegative.setOnClickListener(controller)
        if (TextUtils.isEmpty(controller.negativeButtonText)) {
            controller.mButtonNegative.visibility = View.GONE
        } else {
            controller.mButtonNegative.text = controller.negativeButtonText
            controller.mButtonNegative.visibility = View.VISIBLE
            buttonMembership = buttonMembership or BIT_BUTTON_NEGATIVE
        }
        controller.mButtonNeutral = divButtonPanel.findViewById<View>(android.R.id.button3) as Button
        controller.mButtonNeutral.setOnClickListener(controller)
        if (TextUtils.isEmpty(controller.neutralButtonText)) {
            controller.mButtonNeutral.visibility = View.GONE
        } else {
            controller.mButtonNeutral.text = controller.neutralButtonText
            controller.mButtonNeutral.visibility = View.VISIBLE
            buttonMembership = buttonMembership or BIT_BUTTON_NEUTRAL
        }
        val centerButtons = TypedValue()
        themeContext.theme.resolveAttribute(R.attr.alertDialogCenterButtons,
            centerButtons, true)
        // Centering applies to a lone button only: positive alone gives 1 and is centered, while
        // positive plus negative gives 3, which matches no branch.
        if (centerButtons.data != 0) {
            when (buttonMembership) {
                BIT_BUTTON_POSITIVE -> centerButton(controller.mButtonPositive)
                BIT_BUTTON_NEGATIVE -> centerButton(controller.mButtonNegative)
                BIT_BUTTON_NEUTRAL -> centerButton(controller.mButtonNeutral)
            }
        }
        val hasButtons = buttonMembership != 0
        // The button panel hides when no button has text, even if listeners were registered.
        if (!hasButtons)
            divButtonPanel.visibility = View.GONE
        controller.iconView = controller.window.findViewById<View>(android.R.id.icon) as ImageView
        // The title shows only when it is non-empty and showTitle is set; otherwise the title
        // template, icon and top panel all hide and titleView stays null.
        if (!TextUtils.isEmpty(controller.title) && controller.showTitle) {
            controller.titleView = controller.window.findViewById<View>(R.id.alertTitle) as TextView?
            controller.titleView!!.text = controller.title
            if (controller.iconId != 0)
                controller.iconView!!.setImageResource(controller.iconId)
            else {
                controller.titleView!!.setPadding(controller.iconView!!.paddingLeft,
                    controller.iconView!!.paddingTop,
                    controller.iconView!!.paddingRight,
                    controller.iconView!!.paddingBottom)
                controller.iconView!!.visibility = View.GONE
            }
        } else {
            val titleTemplate = controller.window.findViewById<View>(R.id.title_template)
            titleTemplate?.visibility = View.GONE
            controller.iconView!!.visibility = View.GONE
            divTopPanel.visibility = View.GONE
        }
        // Read after all the hiding above, so these flags reflect the final layout.
        val hasCustomPanel = customPanel.visibility != View.GONE
        val hasTopPanel = divTopPanel.visibility != View.GONE
        val hasButtonPanel = divButtonPanel.visibility != View.GONE
        if (!hasButtonPanel) {
            // Shown to stand in for the space the missing button bar would have given.
            val textSpacer = divContentPanel.findViewById<View>(R.id.textSpacerNoButtons)
            textSpacer?.visibility = View.VISIBLE
        }
        listView = controller.listView
        if (hasTopPanel) {
            controller.mScrollView.clipToPadding = true
            // The divider under the title appears only when a message or list follows it.
            if (controller.message != null || listView != null) {
                val divider = divTopPanel.findViewById<View>(R.id.titleDividerNoCustom)
                divider?.visibility = View.VISIBLE
            }
        } else {
            val spacer = divContentPanel.findViewById<View>(R.id.textSpacerNoTitle)
            spacer?.visibility = View.VISIBLE
        }
        // Padding changes only when title or buttons are missing; for example, no title but
        // buttons gives paddingTopNoTitle on top and the list's own bottom padding.
        if (listView != null && (!hasButtonPanel || !hasTopPanel)) {
            val listPaddingTop = if (hasTopPanel) listView.paddingTop else listView.paddingTopNoTitle
            val listPaddingBottom = if (hasButtonPanel) listView.paddingBottom else listView.paddingBottomNoButtons
            listView.setPadding(listView.paddingLeft, listPaddingTop, listView.paddingRight, listPaddingBottom)
        }
        if (!hasCustomPanel) {
            // Platform indicators go on the list if there is one, else on the scroll view, and
            // only without a custom panel. Title and buttons give flags 3 and title alone gives 1;
            // mask 3 lets either bit be cleared. The separate indicator views are then removed
            // from the content panel.
            val scrollIndicatorTarget: ViewGroup = listView ?: controller.mScrollView
            // 1 = top indicator, 2 = bottom indicator
            val scrollIndicatorFlags = (if (hasTopPanel)
                1
            else
                0) or (if (hasButtonPanel)
                2
            else
                0)
            val indicatorUp:View? = controller.window.findViewById(R.id.scrollIndicatorUp)
            val indicatorDown:View? = controller.window.findViewById(R.id.scrollIndicatorDown)
            scrollIndicatorTarget.setScrollIndicators(scrollIndicatorFlags, 3)
            if(indicatorUp != null)
                divContentPanel.removeView(indicatorUp)
            if(indicatorDown != null)
                divContentPanel.removeView(indicatorDown)
        }
        if (listView != null) {
            // The adapter is attached here rather than in create. A checkedItem above -1 is
            // checked and scrolled into view; for example, 2 checks the third row.
            val adapter = controller.adapter
            if (adapter != null) {
                listView.adapter = adapter
                if (controller.checkedItem > -1) {
                    listView.setItemChecked(controller.checkedItem, true)
                    listView.setSelection(controller.checkedItem)
                }
            }
        }
    }


    /**
     * The scroll view gets each key first, and only keys it does not consume reach the normal
     * dialog handling; onKeyUp follows the same order.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return controller.mScrollView.executeKeyEvent(event) || super.onKeyDown(keyCode, event)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        return controller.mScrollView.executeKeyEvent(event) || super.onKeyUp(keyCode, event)
    }

    /**
     * Before show() this stores the title for onCreate. Afterwards it updates titleView, which is
     * null if the title was hidden at creation, so the new title then stays invisible.
     */
    override fun setTitle(title: CharSequence?) {
        super.setTitle(title)
        this.controller.title = title
        this.controller.titleView?.text = title
    }

    companion object {
        private const val BIT_BUTTON_POSITIVE = 1
        private const val BIT_BUTTON_NEGATIVE = 2
        private const val BIT_BUTTON_NEUTRAL = 4

        /** The panel the custom layout brings, else the default one; a replaced default leaves its parent. */
        private fun pickPanel(customPanel: View?, defaultPanel: View): View {
            if (customPanel == null) return defaultPanel
            (defaultPanel.parent as? ViewGroup)?.removeView(defaultPanel)
            return customPanel
        }

        /** A lone button sits in the middle of its bar. */
        private fun centerButton(button: Button) {
            val params = button.layoutParams as android.widget.LinearLayout.LayoutParams
            params.gravity = android.view.Gravity.CENTER_HORIZONTAL
            params.weight = 0.5f
            button.layoutParams = params
        }

        /** Whether the view, or one inside it, takes typed text. */
        private fun isTextInput(view: View): Boolean {
            if (view.onCheckIsTextEditor()) return true
            if (view !is ViewGroup) return false
            // Searches all descendants depth-first and stops at the first text editor; an empty
            // group gives false.
            for (i in view.childCount - 1 downTo 0) {
                if (isTextInput(view.getChildAt(i))) return true
            }
            return false
        }

        private fun resolveTheme(context: Context, themeResId: Int): Int {
            // Ids with a zero top byte carry no package, so the theme's alertDialogTheme attribute
            // is used: 0 ushr 24 is 0, which is below 1. Any other id is returned as given.
            return if (themeResId ushr 24 and 255 < 1) {
                val outValue = TypedValue()
                context.theme.resolveAttribute(R.attr.alertDialogTheme, outValue, true)
                outValue.resourceId
            } else
                themeResId
        }
    }

    /**
     * Setters only write into params; nothing reaches a dialog until create.
     */
    class Builder (
        context: Context,
        private val themeResId: Int
    ) {
        val params = XAlertController.AlertParams(
            ContextThemeWrapper(
                context,
                resolveTheme(context, themeResId)))

        /**
         * setAdapter, setItems and setSingleChoiceItems share onClickListener, so the last call's
         * listener wins; unless multi-choice is set, a given adapter is used in preference to
         * items.
         */
        fun setAdapter(adapter: android.widget.ListAdapter, listener: DialogInterface.OnClickListener?) {
            params.adapter = adapter
            params.onClickListener = listener
        }

        fun setItems(items: Array<CharSequence>, listener: DialogInterface.OnClickListener?) {
            params.items = items
            params.onClickListener = listener
        }

        /**
         * Text ids resolve through the themed params context; an unknown id throws
         * Resources.NotFoundException.
         */
        fun setMessage(messageId: Int) {
            params.message = params.context.getText(messageId)
        }

        fun setNegativeButton(textId: Int, listener: DialogInterface.OnClickListener?) {
            params.negativeButtonText = params.context.getText(textId)
            params.negativeButtonListener = listener
        }

        fun setNeutralButton(textId: Int, listener: DialogInterface.OnClickListener?) {
            params.neutralButtonText = params.context.getText(textId)
            params.neutralButtonListener = listener
        }

        @Suppress("unused")
        fun setPositiveButton(textId: Int, listener: DialogInterface.OnClickListener?) {
            params.positiveButtonText = params.context.getText(textId)
            params.positiveButtonListener = listener
        }

        fun setSingleChoiceItems(
            items: Array<out CharSequence>?, checkedItem: Int,
            listener: DialogInterface.OnClickListener?
        ) {
            // The cast changes only the array's declared variance; the same array is stored. Null
            // items with no adapter means create builds no list.
            @Suppress("UNCHECKED_CAST")
            params.items = items as Array<CharSequence>?
            params.onClickListener = listener
            params.checkedItem = checkedItem
            params.isSingleChoice = true
        }

        fun setTitle(titleId: Int) {
            params.title = params.context.getText(titleId)
        }

        // Builds the dialog from the collected params and shows it
        fun create(): XAlertDialog {
            // The dialog's view fields are still null here because onCreate runs only inside
            // show(), so the ?. updates below do nothing and onCreate reads the stored values
            // instead.
            val context = params.context
            val dialog = XAlertDialog(
                context, themeResId)
            val controller = dialog.controller
            if (params.title != null) {
                controller.title = params.title
                controller.titleView?.text = params.title
            }
            if (params.iconId != 0) {
                controller.iconId = params.iconId
                controller.iconView?.run {
                    if(params.iconId == 0) visibility = View.GONE
                    else {
                        visibility = View.VISIBLE
                        setImageResource(params.iconId)
                    }
                }
            }
            if (params.message != null) {
                controller.message = params.message
                controller.messageView?.text = params.message
            }
            // Each button is registered only when its text is non-null; with a null listener it
            // still appears and just dismisses.
            if (params.positiveButtonText != null)
                controller.setButton(DialogInterface.BUTTON_POSITIVE,
                    params.positiveButtonText, params.positiveButtonListener)
            if (params.negativeButtonText != null)
                controller.setButton(DialogInterface.BUTTON_NEGATIVE,
                    params.negativeButtonText, params.negativeButtonListener)
            if (params.neutralButtonText != null)
                controller.setButton(DialogInterface.BUTTON_NEUTRAL,
                    params.neutralButtonText, params.neutralButtonListener)
            if (params.items != null || params.adapter != null) {
                // Inflated with no parent; the root of listLayout must be a RecycleListView or the
                // cast throws.
                val inflamedLayout = params.inflater.inflate(controller.listLayout, null)
                val listView:XAlertController.RecycleListView = inflamedLayout as XAlertController.RecycleListView
                val adapter:Any?
                if (params.isMultiChoice)
                    // Rows come from items, which must be non-null here; checks from checkedItems
                    // are applied as each row is bound, not all at once.
                    adapter = object : ArrayAdapter<CharSequence>(context, controller.multiChoiceItemLayout, android.R.id.text1, params.items!!) {
                        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
                            val view = super.getView(position, convertView, parent)
                            if (params.checkedItems!=null && params.checkedItems!![position])
                                listView.setItemChecked(position, true)
                            return view
                        }
                    }
                else if (params.adapter == null) {
                    adapter = object : ArrayAdapter<CharSequence>(context,
                        if (params.isSingleChoice)
                            controller.singleChoiceItemLayout
                        else
                            controller.listItemLayout,
                        android.R.id.text1, params.items!!) {
                        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
                            val view = super.getView(position, convertView, parent)
                            // Each bound row is checked only if it is checkedItem: with 2, row 2
                            // is checked and any other row is unchecked as it binds; -1 checks
                            // none.
                            listView.setItemChecked(position, params.checkedItem == position)
                            return view
                        }
                    }
                } else adapter = params.adapter
                // Throws ClassCastException if the adapter given to setAdapter is not a
                // ListAdapter.
                controller.adapter = adapter as ListAdapter
                controller.checkedItem = params.checkedItem
                // A plain click listener takes precedence; the multi-choice listener is attached
                // only when no click listener is set.
                if (params.onClickListener != null)
                    listView.onItemClickListener = ItemClickHandler(controller, params.onClickListener!!, params, 1)
                else if (params.onMultiChoiceListener != null)
                    listView.onItemClickListener = MultiChoiceItemListener(params,
                        params.onMultiChoiceListener!!, controller, listView)
                // With neither choice flag set the list keeps its default choice mode.
                if (params.isSingleChoice)
                    listView.choiceMode = ListView.CHOICE_MODE_SINGLE
                else if (params.isMultiChoice)
                    listView.choiceMode = ListView.CHOICE_MODE_MULTIPLE
                controller.listView = listView
            }
            if (params.view != null) {
                controller.customView = params.view
                // false keeps the custom frame's padding when onCreate adds the view.
                controller.viewSpacingSpecified = false
            }
            dialog.setCancelable(params.cancelable)
            // A cancelable dialog also cancels on outside touches; a non-cancelable one leaves
            // that setting alone.
            if (params.cancelable)
                dialog.setCanceledOnTouchOutside(true)
            dialog.setOnCancelListener(params.onCancelListener)
            // Any earlier dismiss listener is cleared.
            dialog.setOnDismissListener(null)
            // Lets the window extend past the screen's normal layout limits.
            dialog.window?.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            // show() runs onCreate, which reads every controller field set above; changes made
            // after this need their own view updates, as setTitle does.
            dialog.show()
            return dialog
        }
    }
}
