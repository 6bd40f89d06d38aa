/*
 * Reacts to a compound button being checked or unchecked inside container: walks up from the
 * button to the container's direct child that holds it, passes that child to
 * ErrorReporter.setRowChecked, and, on checking, sets actionButton's enabled state from the
 * editor.
 */
package app.ui

import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.AbsListView
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText

class CheckedRowListener2(val container: ViewGroup, val editor: EditText) : CompoundButton.OnCheckedChangeListener {
    var actionButton: Button? = null

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        var view: View = button
        var parent: ViewParent? = button.parent
        var i = -1
        val group = container
        // If no ancestor is container, or the matched ancestor is not among its current children,
        // i stays -1 and the row call below is skipped.
        while (parent is View) {
            if (parent == group) {
                for (index in group.childCount - 1 downTo 0) {
                    if (view === group.getChildAt(index)) {
                        // List containers count from the first visible row: first visible position
                        // 12 and child index 3 give 15.
                        i = if (group is AbsListView) group.firstVisiblePosition + index else index
                        break
                    }
                }
                break
            }
            view = parent as View
            parent = view.parent
        }
        if (i >= 0) {
            app.util2.ErrorReporter.setRowChecked(view, isChecked)
        }
        if (isChecked) {
            val target = actionButton
            if (target != null) {
                val input = editor
                // The button is disabled only while the editor is shown and
                // empty; a hidden editor leaves it enabled.
                target.isEnabled = !(input.visibility == View.VISIBLE && input.length() <= 0)
            }
        }
    }
}
