/*
 * One click listener with three behaviours, fixed by the constructor used and stored in mode;
 * target, relatedView and payload hold different objects in each mode and are cast back in
 * onClick. Mode 0 treats a list of checkboxes as a radio group, mode 1 switches between two
 * checkboxes, and mode 2 reveals an EditText and opens the keyboard. In modes 0 and 1, clicking an
 * already-checked choice performs a click on actionButton instead; actionButton must be assigned
 * after construction for that to have any effect.
 */
package app.ui

import activities.BalanceActivity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import app.util2.ErrorReporter

class ModeClickListener : View.OnClickListener {
    var actionButton: Button? = null
    val focusView: View
    val target: KeyEvent.Callback
    val relatedView: View
    val payload: Any
    val mode: Int

    /**
     * Mode 0: rows must hold a CheckBox for every adapter position the container can show, and
     * otherCheckBox is unchecked whenever a row is picked.
     */
    constructor(focusView: View, container: ViewGroup, rows: ArrayList<*>, otherCheckBox: CheckBox) {
        this.mode = 0
        this.focusView = focusView
        this.target = otherCheckBox
        this.relatedView = container
        this.payload = rows
    }

    /**
     * Mode 1: relatedView is the checkbox that gets unchecked when checkBox is picked, and
     * editText decides whether a second click goes on to actionButton.
     */
    constructor(focusView: View, checkBox: CheckBox, otherCheckBox: CheckBox, editText: EditText) {
        this.mode = 1
        this.focusView = focusView
        this.target = checkBox
        this.relatedView = otherCheckBox
        this.payload = editText
    }

    /**
     * Mode 2: the activity is kept as target for showSoftInput, and textView is shown beside the
     * revealed editText.
     */
    constructor(activity: BalanceActivity, focusView: View, textView: TextView, editText: EditText) {
        this.mode = 2
        this.focusView = focusView
        this.target = activity
        this.relatedView = textView
        this.payload = editText
    }

    override fun onClick(view: View?) {
        when (this.mode) {
            0 -> {
                val rows = this.payload as ArrayList<*>
                if (view != null) {
                    val container = this.relatedView as ViewGroup
                    var cursor: View = view
                    var parent = view.parent
                    var position = -1
                    while (parent is View) {
                        if (parent != container) {
                            cursor = parent
                            parent = cursor.parent
                        } else {
                            // Index of the container's direct child that holds the clicked view
                            val childCount = container.childCount
                            for (i in childCount - 1 downTo 0) {
                                if (cursor === container.getChildAt(i)) {
                                    position = i
                                    if (container is AbsListView) {
                                        // A list view's children are only its visible rows, so
                                        // child index 1 with firstVisiblePosition 5 selects
                                        // rows[6].
                                        position += container.firstVisiblePosition
                                    }
                                    break
                                }
                            }
                            break
                        }
                    }

                    if (position >= 0) {
                        val checkBox = rows[position] as CheckBox
                        if (checkBox.isChecked) {
                            val btn = this.actionButton
                            if (btn != null) {
                                btn.performClick()
                            }
                        } else {
                            this.focusView.requestFocus()
                            (this.target as CheckBox).isChecked = false

                            // Only the clicked row stays checked; for example, position 2 of 4
                            // rows leaves rows 0, 1 and 3 unchecked.
                            var index = rows.size - 1
                            while (index >= 0) {
                                (rows[index] as CheckBox).isChecked = index == position
                                --index
                            }
                        }
                    }
                }
            }
            1 -> {
                val checkBox = this.target as CheckBox
                if (view == null) {
                    return
                }

                if (checkBox.isChecked) {
                    val editText = this.payload as EditText
                    // A checked choice forwards the click unless editText is visible and still
                    // empty; in that case the code below runs and checkBox stays checked.
                    if (editText.visibility != View.VISIBLE || editText.length() > 0) {
                        val btn = this.actionButton
                        if (btn != null) {
                            btn.performClick()
                        }
                        return
                    }
                }

                this.focusView.requestFocus()
                (this.relatedView as CheckBox).isChecked = false
                checkBox.isChecked = true
            }
            else -> {
                ErrorReporter.setVisibility(View.GONE, this.focusView)
                val editText = this.payload as EditText
                val textView = this.relatedView as TextView
                // textView is VISIBLE when editText already has text and INVISIBLE otherwise, so
                // it keeps its space in the layout.
                ErrorReporter.setVisibility(if (editText.length() > 0) 0 else 4, textView)
                ErrorReporter.setVisibility(View.VISIBLE, editText)
                editText.requestFocus()
                (this.target as BalanceActivity).showSoftInput(editText)
                val btn = this.actionButton
                if (btn != null) {
                    btn.isEnabled = false
                }
            }
        }
    }
}
