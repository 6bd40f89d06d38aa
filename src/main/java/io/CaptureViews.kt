/*
 * Walks an inflated capture screen's view tree and stores its known children in nullable fields,
 * scaling each text view's typeface by the factor f as it binds it. bindViews handles the top
 * level. It hands the Horizontal subtree to bindStatusViews, which hands Vertical2 to
 * bindTextViews, and it sends the Actions subtree to bindActions. Each walker matches a child by
 * id and otherwise recurses into any ViewGroup, so a matched view's children are searched only by
 * the walker it is handed to. Fields stay null when their id is absent, so callers read them after
 * bindViews has run.
 */
package io

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.App
import app.res.ids.ColorResources
import app.res.ids.StringRes
import app.res.ids.ViewIds
import app.util2.TypefaceHelper
import util.MaxWidthLinearLayout
import util.ShrinkLinearLayout

class CaptureViews {

    var doesNotWork: View? = null
    var contentRoot: ViewGroup? = null

    var noteContainer: View? = null
    var note: TextView? = null

    var shrinkLayout: ShrinkLinearLayout? = null
    var verticalLayout: MaxWidthLinearLayout? = null

    var spaceTop: View? = null
    var title: TextView? = null
    var title2: TextView? = null
    var spaceText: View? = null
    var text: TextView? = null
    var spaceComment: View? = null
    var comment: TextView? = null
    var spaceBottom: View? = null
    var imageContainer: ViewGroup? = null
    var image: ImageView? = null

    var status: TextView? = null
    var progress: View? = null
    var retryButton: Button? = null

    /**
     * Lateinit, so reading horizontal before bindViews meets the Horizontal id throws; recapture
     * and next behave the same way and are set only inside bindActions.
     */
    lateinit var horizontal: ViewGroup

    var slowNetworkWarning: TextView? = null

    var actions: ViewGroup? = null
    lateinit var recapture: Button
    lateinit var next: Button
    var takePictureButton: Button? = null
    var skipButton: Button? = null
    var uploadButton: Button? = null

    /**
     * Children are visited from last to first, so if two descendants share an id, the one earlier
     * in layout order is bound last and overwrites the field. The action bar subtree is skipped
     * without recursing into it.
     */
    fun bindViews(f: Float, group: ViewGroup) {
        for (i in group.childCount-1 downTo 0) {
            // Null children are skipped by continue, which is what lets the non-null assertion on
            // the next line hold.
            val x: View? = group.getChildAt(i) ?: continue
            val id = x!!.id
            if (id == ViewIds.actionbar) {
                continue
            }
            else if (id == ViewIds.NoteContainer) {
                val darkTheme = App.darkTheme
                // Only the bits in 0x47 are compared. Flags 0x02 or 0x0A give 2 and show the note,
                // while 0x03 gives 3 and hides the container, leaving noteContainer and note null.
                if ((App.flags and 0x47) == 2) {
                    noteContainer = x
                    val note = x.findViewById<View>(ViewIds.Note) as TextView
                    note.setTextColor(note.resources.getColor(ColorResources.primary_white, note.context.theme))
                    // The note's scale is capped at 1.2, so f = 1.5 scales it by 1.2, while f =
                    // 0.9 passes through unchanged.
                    TypefaceHelper.scaleWithRegularTypeface(Math.min(1.2f, f), note)
                    note.setText(StringRes.AccountConfirmNote)
                    this.note = note
                }
                else {
                    x.visibility = View.GONE
                }
            }
            else if (id == ViewIds.Horizontal) {
                horizontal = x as ViewGroup
                // Takes the first child of Horizontal as a ShrinkLinearLayout; a different type
                // there throws ClassCastException during binding.
                val layout = horizontal.getChildAt(0) as ShrinkLinearLayout
                shrinkLayout = layout
                bindStatusViews(f, layout)
            }
            else if (id == ViewIds.SlowNetworkWarning) {
                slowNetworkWarning = x as TextView
                TypefaceHelper.scaleWithRegularTypeface(f, slowNetworkWarning)
            }
            else if (id == ViewIds.Actions) {
                actions = x as ViewGroup
                bindActions(f, actions!!)
            }
            else if (id == ViewIds.DoesNotWork) {
                doesNotWork = x
                // Hint and Text are looked up inside DoesNotWork with findViewById and cast
                // straight to TextView, so both must exist under that view.
                TypefaceHelper.scaleWithRegularTypeface(f, x.findViewById<View>(ViewIds.Hint) as TextView)
                TypefaceHelper.scaleWithMediumTypeface(f, x.findViewById<View>(ViewIds.Text) as TextView)
            }
            else if (x is ViewGroup) {
                bindViews(f, x)
            }
        }
    }

    /**
     * Uses the same reverse, id-first walk as bindViews but only for action buttons, and each
     * button found gets the medium typeface scaled by f.
     */
    fun bindActions(f: Float, group: ViewGroup) {
        for (i in group.childCount-1 downTo 0) {
            val view: View? = group.getChildAt(i) ?: continue
            val id = view!!.id
            if (id == ViewIds.Recapture) {
                recapture = view as Button
                TypefaceHelper.scaleWithMediumTypeface(f, recapture)
            }
            else if (id == ViewIds.Next) {
                next = view as Button
                TypefaceHelper.scaleWithMediumTypeface(f, next)
            }
            else if (id == ViewIds.TakePicture) {
                takePictureButton = view as Button
                TypefaceHelper.scaleWithMediumTypeface(f, takePictureButton)
            }
            else if (id == ViewIds.Skip) {
                skipButton = view as Button
                TypefaceHelper.scaleWithMediumTypeface(f, skipButton)
            }
            else if (id == ViewIds.Upload) {
                uploadButton = view as Button
                TypefaceHelper.scaleWithMediumTypeface(f, uploadButton)
            }
            else if (view is ViewGroup) {
                bindActions(f, view)
            }
        }
    }

    /**
     * Binds the status, progress, retry and image views, and passes the Vertical2 layout to
     * bindTextViews instead of recursing into it here.
     */
    fun bindStatusViews(f: Float, group: ViewGroup) {
        for (i in group.childCount-1 downTo 0) {
            val view: View? = group.getChildAt(i) ?: continue
            val id = view!!.id
            if (id == ViewIds.Status) {
                status = view as TextView?
                TypefaceHelper.scaleWithRegularTypeface(f, status)
            }
            else if (id == ViewIds.Progress) {
                progress = view
            }
            else if (id == ViewIds.Retry) {
                retryButton = view as Button?
                TypefaceHelper.scaleWithMediumTypeface(f, retryButton)
            }
            else if (id == ViewIds.Vertical2) {
                verticalLayout = view as MaxWidthLinearLayout?
                bindTextViews(f, verticalLayout!!)
            }
            else if (id == ViewIds.ImageContainer) {
                // The image is taken as the container's first child, which must be an ImageView or
                // the cast throws.
                imageContainer = view as ViewGroup?
                image = imageContainer!!.getChildAt(0) as ImageView
            }
            else if (view is ViewGroup) {
                bindStatusViews(f, view)
            }
        }
    }

    /**
     * Binds the title, text and comment views and the spacers between them. Titles get the base
     * typeface, text the regular one and comment the medium one, all scaled by f, while spacers
     * are stored without any typeface change.
     */
    fun bindTextViews(f: Float, group: ViewGroup) {
        for (i in group.childCount-1 downTo 0) {
            val view: View? = group.getChildAt(i) ?: continue
            val id = view!!.id
            if (id == ViewIds.SpaceTop) {
                spaceTop = view
            }
            else if (id == ViewIds.Title) {
                title = view as TextView?
                TypefaceHelper.scaleWithBaseTypeface(f, title)
            }
            else if (id == ViewIds.Title2) {
                title2 = view as TextView?
                TypefaceHelper.scaleWithBaseTypeface(f, title2)
            }
            else if (id == ViewIds.SpaceText) {
                spaceText = view
            }
            else if (id == ViewIds.Text) {
                text = view as TextView?
                TypefaceHelper.scaleWithRegularTypeface(f, text)
            }
            else if (id == ViewIds.SpaceComment) {
                spaceComment = view
            }
            else if (id == ViewIds.Comment) {
                comment = view as TextView?
                TypefaceHelper.scaleWithMediumTypeface(f, comment)
            }
            else if (id == ViewIds.SpaceBottom) {
                spaceBottom = view
            }
            else if (view is ViewGroup) {
                bindTextViews(f, view)
            }
        }
    }
}
