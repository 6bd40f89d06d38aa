/*
 * Listens for check changes on buttons inside `container`. It finds the container's direct child
 * that holds the button, turns that child's index into an adapter position for list views, marks
 * the child checked or unchecked, and enables actionButton on a check.
 */
package app.ui

import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.Button
import android.widget.CompoundButton
import app.util2.ErrorReporter

class CheckedRowListener(val container: ViewGroup) : CompoundButton.OnCheckedChangeListener {
    var actionButton: Button? = null

    override fun onCheckedChanged(checkBox: CompoundButton, value: Boolean) {
        var view: View = checkBox
        var parent = checkBox.parent
        var position = -1
        while (parent is View) {
            if (parent == container) {
                // Index of the container's direct child that holds the checked button
                val childCount = container.childCount
                for (i in childCount - 1 downTo 0) {
                    if (view === container.getChildAt(i)) {
                        position = i
                        if (container is AbsListView) {
                            // An AbsListView's children are only its visible rows, so child 2 with
                            // firstVisiblePosition 10 is position 12.
                            position += container.firstVisiblePosition
                        }
                        break
                    }
                }
                break
            }
            view = parent
            parent = parent.getParent()
        }

        // Position stays -1 when container is not an ancestor of the button; then nothing is
        // marked.
        if (position >= 0) {
            ErrorReporter.setItemChecked(view, value)
        }

        if (value) {
            val localActionButton = actionButton
            if (localActionButton != null) {
                localActionButton.setEnabled(true)
            }
        }
    }
}
