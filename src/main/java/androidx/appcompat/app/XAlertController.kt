/*
 * Holds the state an alert dialog is built from and turns button taps into handler messages. The
 * dialog's builder writes title, message, list, custom view and button texts into the public
 * fields, and the dialog's onCreate reads them to fill its layout and stores the views it finds
 * back here. setButton packs each listener into a Message for the main-looper ButtonHandler.
 * onClick sends a copy of the tapped button's message and then a dismiss message, so the listener
 * runs before the dialog closes. Layout ids come from the AlertDialog style attributes, read once
 * at construction.
 */
package androidx.appcompat.app

import android.content.Context
import android.content.DialogInterface
import android.content.res.TypedArray
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.ListAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.R
import androidx.core.widget.NestedScrollView
import java.lang.ref.WeakReference

class XAlertController(
    val context: Context,
    val dialog: XAlertDialog,
    val window: Window
) : View.OnClickListener {
    var negativeButtonText: CharSequence? = null
    var neutralButtonText: CharSequence? = null
    var iconId = 0
    var iconView: ImageView? = null
    var titleView: TextView? = null
    var messageView: TextView? = null
    var listView: RecycleListView? = null
    /**
     * Assigned only in the dialog's onCreate; reading it earlier throws
     * UninitializedPropertyAccessException, as do the other two lateinit buttons.
     */
    lateinit var mButtonPositive: Button
    /**
     * Null when the button was given no listener, so a tap on it only dismisses.
     */
    var positiveMessage: Message? = null
    lateinit var mButtonNegative: Button
    var negativeMessage: Message? = null
    lateinit var mButtonNeutral: Button
    var neutralMessage: Message? = null
    var buttonPanel: ViewGroup? = null
    /**
     * Set in onCreate; the dialog's key handlers use it, so key events before then throw.
     */
    lateinit var mScrollView: NestedScrollView
    var adapter: ListAdapter? = null
    var title: CharSequence? = null
    var message: CharSequence? = null
    var customView: View? = null
    var viewSpacingSpecified = false
    var positiveButtonText: CharSequence? = null
    /**
     * -1 means no preselected row; onCreate checks and scrolls to any index above -1.
     */
    var checkedItem = -1
    var showTitle = true
    private val handler: Handler
    val alertDialogLayout: Int
    val listLayout: Int
    val multiChoiceItemLayout: Int
    val singleChoiceItemLayout: Int
    val listItemLayout: Int

    init {
        handler = ButtonHandler(dialog)
        val obtainStyledAttributes: TypedArray =
            context.obtainStyledAttributes(
                null,
                R.styleable.AlertDialog, R.attr.alertDialogStyle, 0
            )
        // Each layout id is 0 when the theme's alertDialogStyle omits it; onCreate passes
        // alertDialogLayout straight to setContentView.
        alertDialogLayout =
            obtainStyledAttributes.getResourceId(R.styleable.AlertDialog_android_layout, 0)
        obtainStyledAttributes.getResourceId(R.styleable.AlertDialog_buttonPanelSideLayout, 0)
        listLayout = obtainStyledAttributes.getResourceId(R.styleable.AlertDialog_listLayout, 0)
        multiChoiceItemLayout =
            obtainStyledAttributes.getResourceId(R.styleable.AlertDialog_multiChoiceItemLayout, 0)
        singleChoiceItemLayout =
            obtainStyledAttributes.getResourceId(R.styleable.AlertDialog_singleChoiceItemLayout, 0)
        listItemLayout =
            obtainStyledAttributes.getResourceId(R.styleable.AlertDialog_listItemLayout, 0)
        showTitle = obtainStyledAttributes.getBoolean(R.styleable.AlertDialog_showTitle, true)
        obtainStyledAttributes.getDimensionPixelSize(R.styleable.AlertDialog_buttonIconDimen, 0)
        // The TypedArray is recycled only after every attribute has been read.
        obtainStyledAttributes.recycle()
        // Window features must be requested before content is set, which the dialog's onCreate
        // does later.
        dialog.supportRequestWindowFeature(1)
    }

    abstract class RecycleListView(context: Context, attrs: AttributeSet?) : ListView(context, attrs) {
        var paddingTopNoTitle = 0
        var paddingBottomNoButtons = 0
    }

    /**
     * Bound to the main looper, so listeners run on the UI thread whichever thread posts the
     * message; the weak reference hands listeners null if the dialog has already been collected.
     */
    class ButtonHandler(dialog: XAlertDialog) : Handler(Looper.getMainLooper()) {
        private val dialogRef: WeakReference<XAlertDialog> = WeakReference(dialog)
        override fun handleMessage(message: Message) {
            // Button ids forward to their listener, 1 dismisses the dialog
            when (val what = message.what) {
                -3, -2, -1 -> (message.obj as DialogInterface.OnClickListener).onClick(dialogRef.get(), what)
                1 -> (message.obj as DialogInterface).dismiss()
            }
        }
    }

    class AlertParams(val context: ContextThemeWrapper) {
        var iconId  = 0
        var title:CharSequence? = null
        var message:CharSequence? = null
        var positiveButtonText: CharSequence? = null
        var positiveButtonListener: DialogInterface.OnClickListener? = null
        var negativeButtonText: CharSequence? = null
        var negativeButtonListener: DialogInterface.OnClickListener? = null
        var neutralButtonText: CharSequence? = null
        var neutralButtonListener: DialogInterface.OnClickListener? = null
        var onCancelListener: DialogInterface.OnCancelListener? = null
        var items: Array<CharSequence>? = null
        var adapter: Any? = null
        var onClickListener: DialogInterface.OnClickListener? = null
        var view: View? = null
        var checkedItems: BooleanArray? = null
        var isMultiChoice = false
        var isSingleChoice = false
        var onMultiChoiceListener: DialogInterface.OnMultiChoiceClickListener? = null
        val inflater: LayoutInflater
        var cancelable = true
        var checkedItem = -1

        init {
            inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        }
    }

    /**
     * A later call for the same id replaces both text and message. A null listener gives a null
     * message, so the button still dismisses but calls nothing. Any id other than -1, -2 or -3
     * throws.
     */
    fun setButton(whichButton: Int, text: CharSequence?, listener: DialogInterface.OnClickListener?) {
        val message: Message? = if (listener != null)
            handler.obtainMessage(whichButton, listener)
        else
            null
        when (whichButton) {
            -3 -> {
                neutralButtonText = text
                neutralMessage = message
            }
            -2 -> {
                negativeButtonText = text
                negativeMessage = message
            }
            -1 -> {
                positiveButtonText = text
                positiveMessage = message
            }
            else -> throw IllegalArgumentException("Button does not exist")
        }
    }

    override fun onClick(view: View) {
        val clickMessage: Message? = if (view == mButtonPositive)
            positiveMessage
        else if (view == mButtonNegative)
            negativeMessage
        else if (view == mButtonNeutral)
            neutralMessage
        else
            null
        // All three messages are cleared, so only the first tap reaches a listener and later taps
        // only queue another dismiss. A copy is sent so the stored message itself is never
        // dispatched.
        clickMessage?.run {
            positiveMessage = null
            negativeMessage = null
            neutralMessage = null
            Message.obtain(clickMessage).sendToTarget()
        }
        // Queued behind the listener message on the same handler, so the dialog closes after the
        // listener has run; this is sent even when no button message matched.
        handler.obtainMessage(1, dialog).sendToTarget()
    }
}
