/*
 * Wraps an inflated status layout holding a message, a progress bar and a retry button, and
 * switches it between an empty state and a message state. The constructor binds the child views
 * once through the binding helper. setMessage then updates them, using the message view's tag as a
 * record of what is shown so that text and layout are touched only when the value changes.
 */
package app.ui3

import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import app.App
import app.res.ids.StringRes
import app.tasks.BonusEntry
import app.util2.ErrorReporter

class EmptyStatusView(scale: Float, flags: Int, val root: View) {
    val container: ViewGroup

    val progressBar: ProgressBar

    val retryButton: ImageButton

    val messageView: TextView

    init {
        val binding = BonusEntry(3)
        // The binding fills its view fields from root, so root must be a ViewGroup or the cast
        // throws ClassCastException.
        binding.bind(root as ViewGroup, scale, flags)

        this.messageView = binding.textView as TextView
        this.progressBar = binding.progressBar as ProgressBar
        this.retryButton = binding.imageButton as ImageButton
        this.container = binding.container as ViewGroup
    }

    fun setMessage(tag: String) {
        val messageView: TextView = this.messageView

        val progressBar = this.progressBar
        val retryButton: ImageButton = this.retryButton

        // An empty tag selects the empty state: the progress bar and retry button are hidden (8 is
        // View.GONE), and the text comes from App.desiredAddress or, when that is null, from the
        // string resource id emptyTextTag.
        if (tag.length == 0) {
            ErrorReporter.setVisibility(8, progressBar)
            ErrorReporter.setVisibility(8, retryButton)

            val resolved = App.desiredAddress
            if (resolved != null) {
                // Comparing against the stored tag skips setText and requestLayout when the same
                // string or resource id is already displayed.
                if (messageView.tag != resolved) {
                    messageView.text = resolved as CharSequence
                    messageView.tag = resolved
                    messageView.requestLayout()
                }
            } else {
                if (messageView.tag != emptyTextTag) {
                    messageView.setText(emptyTextTag)
                    messageView.tag = emptyTextTag
                    messageView.requestLayout()
                }
            }
            return
        }

        if (tag != messageView.tag) {
            messageView.text = tag as CharSequence
            messageView.tag = tag
            messageView.requestLayout()
        }

        // 0 is View.VISIBLE; the progress bar's visibility is left as it was on this path.
        ErrorReporter.setVisibility(0, messageView)
        ErrorReporter.setVisibility(0, retryButton)
    }

    companion object {
        val emptyTextTag: Int
            get() {
                return StringRes.DesiredAddress
            }
    }
}
