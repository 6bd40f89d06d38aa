/*
 * Collects references to views from one of two layouts into shared nullable fields, filled by one
 * of two recursive walks. applyTextSize walks the review layout, scales fonts, sets the title
 * texts and reads its Context from previewPhoto, so that field must hold a Context before the
 * call. findCameraViews walks the camera layout, where the same fields hold different views; for
 * example, amountEdit holds a PreviewView. The typed accessors cast a field and throw
 * UninitializedPropertyAccessException when it is null, so they only suit the layout whose walk
 * stores matching types.
 */
package app.review

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.camera.view.PreviewView
import androidx.camera.view.ScreenFlashView
import app.App
import app.res.ids.ViewIds as CameraViewIds
import xcamera.activities.CameraXActivity
import com.google.android.material.tabs.XTabLayout
import app.util2.TypefaceHelper
import model.OrderTitles
import app.res.ids.IntegerResources
import app.res.ids.StringRes
import app.res.ids.ViewIds
import util.LargeFontCondensedButton
import util.MaxHeightFrameLayout
import util.ReviewStar
import util.TailEditText
import util.XEditText
import util.XScrollView

/**
 * Holds the views of either the passenger review layout or the camera layout;
 * each field is shared by both layouts.
 */
class ReviewLayoutHolder {
    @JvmField
    var amountContainer: ViewGroup? = null
    /**
     * Holds a TailEditText after applyTextSize and a PreviewView after findCameraViews.
     */
    @JvmField
    var amountEdit: View? = null
    @JvmField
    var amountSpace: View? = null
    @JvmField
    var amountTitle: TextView? = null
    @JvmField
    var backButton: View? = null
    @JvmField
    var buttonsLayout: ViewGroup? = null
    @JvmField
    var closeButton: View? = null
    @JvmField
    var commentView: View? = null
    @JvmField
    var contentLayout: ViewGroup? = null
    @JvmField
    var detailsContainer: View? = null
    @JvmField
    var detailsLeft: View? = null
    @JvmField
    var detailsRight: View? = null
    /**
     * Holds the FrameLayout with id BottomShadow after applyTextSize and an ImageView after
     * findCameraViews; only the ImageView passes flashView.
     */
    @JvmField
    var flash: View? = null
    @JvmField
    var front: View? = null
    @JvmField
    var listFlashMode: ViewGroup? = null
    @JvmField
    var negativeList: View? = null
    @JvmField
    var passengerTitle: TextView? = null
    /**
     * Holds the Context read by applyTextSize, or an ImageView after findCameraViews.
     */
    @JvmField
    var previewPhoto: Any? = null
    /**
     * Holds an array of five ReviewStar views after applyTextSize, or a ScreenFlashView after
     * findCameraViews.
     */
    @JvmField
    var starViews: Any? = null
    @JvmField
    var starsLayout: View? = null
    @JvmField
    var tabs: View? = null

    /**
     * A null field gives UninitializedPropertyAccessException. A value that is not an ImageView,
     * such as the FrameLayout stored by applyTextSize, gives ClassCastException from the cast.
     */
    fun flashView(): ImageView {
        val view = flash as ImageView?
        if (view == null) {
            throw UninitializedPropertyAccessException("lateinit property flash has not been initialized")
        }
        return view
    }

    fun frontView(): ImageView {
        val view = front as ImageView?
        if (view == null) {
            throw UninitializedPropertyAccessException("lateinit property front has not been initialized")
        }
        return view
    }

    /**
     * There is no cast here, so this works after either walk: it returns an XScrollView for the
     * review layout or the flash list group for the camera layout.
     */
    fun flashModeList(): View {
        val view = listFlashMode
        if (view == null) {
            throw UninitializedPropertyAccessException("lateinit property listFlashMode has not been initialized")
        }
        return view
    }

    /**
     * Until findCameraViews stores an ImageView, this field holds the Context used by
     * applyTextSize, and the cast fails.
     */
    fun previewPhotoView(): ImageView {
        val view = previewPhoto as ImageView?
        if (view == null) {
            throw UninitializedPropertyAccessException("lateinit property previewPhoto has not been initialized")
        }
        return view
    }

    fun applyTextSize(textSize: Float, parent: ViewGroup) {
        // The review layout keeps its Context in previewPhoto.
        val ctx = previewPhoto as Context?
        for (i in parent.getChildCount() - 1 downTo 0) {
            val child = parent.getChildAt(i)
            val id = child.getId()
            // Only the three containers, Scroll, Buttons and Content are searched recursively;
            // other ViewGroups with an unmatched id are skipped.
            if (id == ViewIds.Container1) {
                applyTextSize(textSize, (child as FrameLayout))
            } else if (id == ViewIds.Container2) {
                applyTextSize(textSize, (child as LinearLayout))
            } else if (id == ViewIds.Container3) {
                applyTextSize(textSize, (child as RelativeLayout))
            } else if (id == ViewIds.Scroll) {
                val scroll = child as XScrollView
                listFlashMode = scroll
                applyTextSize(textSize, scroll)
            } else if (id == ViewIds.BottomShadow) {
                flash = (child as FrameLayout)
            } else if (id == ViewIds.Comment) {
                val comment = child as XEditText
                TypefaceHelper.scaleWithRegularTypeface(textSize, comment)
                comment.setMaxLines(ctx!!.getResources().getInteger(IntegerResources.message_edit_lines))
                commentView = comment
            } else if (id == ViewIds.Buttons) {
                val buttons = child as LinearLayout
                buttonsLayout = buttons
                applyTextSize(textSize, buttons)
            } else if (id == ViewIds.Content) {
                val content = child as LinearLayout
                contentLayout = content
                applyTextSize(textSize, content)
            } else if (id == ViewIds.AmountSpace) {
                amountSpace = child as MaxHeightFrameLayout
            } else if (id == ViewIds.AmountContainer) {
                val amount = child as LinearLayout
                amountContainer = amount
                // The amount row must have a TextView at index 0 and a TailEditText at index 1.
                val container = amount.getChildAt(0) as TextView
                amountTitle = container
                // This title and the passenger title both format the order kind's name in form 3
                // (OrderTitles).
                container.setText(ctx!!.getString(StringRes.DialogCloseOrderTitleQstFmt, ctx.getString(OrderTitles.titleRes(3, App.orderType, true))))
                val child1 = amount.getChildAt(1) as TailEditText
                amountEdit = child1
                val amountViews: Array<TextView> = arrayOf(container, child1)
                TypefaceHelper.scaleWithRegularTypeface(textSize, *amountViews)
            } else if (id == ViewIds.Text) {
                val title = child as TextView
                passengerTitle = title
                val titleViews: Array<TextView> = arrayOf(title)
                title.setText(ctx!!.getString(StringRes.PassengerReviewFmt, ctx.getString(OrderTitles.titleRes(3, App.orderType, true))))
                TypefaceHelper.scaleWithRegularTypeface(textSize, *titleViews)
            } else if (id == ViewIds.Stars) {
                val stars = child as LinearLayout
                starsLayout = stars
                // ReviewStar views must sit at indexes 0 to 4. Extra children are ignored, and
                // with fewer than five, getChildAt returns null and the cast fails.
                starViews = arrayOf<ReviewStar>(
                    stars.getChildAt(0) as ReviewStar,
                    stars.getChildAt(1) as ReviewStar,
                    stars.getChildAt(2) as ReviewStar,
                    stars.getChildAt(3) as ReviewStar,
                    stars.getChildAt(4) as ReviewStar
                )
            } else if (id == ViewIds.NegativeList) {
                negativeList = child as LinearLayout
            } else if (id == ViewIds.BackButton) {
                val btn = child as LargeFontCondensedButton
                TypefaceHelper.scaleWithMediumTypeface(textSize, btn)
                backButton = btn
            } else if (id == ViewIds.CloseButton) {
                val btn2 = child as LargeFontCondensedButton
                TypefaceHelper.scaleWithMediumTypeface(textSize, btn2)
                closeButton = btn2
            } else if (id == ViewIds.PositiveDetails) {
                val positive = child as FrameLayout
                front = positive
                tabs = positive.getChildAt(0) as XTabLayout
                val details = (positive.getChildAt(1) as LinearLayout)
                // Index 1 of the details row is skipped; only the children at indexes 0 and 2 are
                // kept.
                detailsLeft = details.getChildAt(0)
                detailsRight = details.getChildAt(2)
                detailsContainer = details
            }
        }
    }

    fun findCameraViews(inField: ViewGroup, ca: CameraXActivity) {
        // Children are visited from last to first, as in applyTextSize, but every ViewGroup child
        // is searched recursively after its id check. As a result, a match deeper in the tree or
        // at a lower index overwrites an earlier one.
        var i = inField.getChildCount() - 1
        while (true) {
            if (i < 0) {
                return
            }
            val child = inField.getChildAt(i)
            val id = child.getId()
            if (id == CameraViewIds.previewView) {
                amountEdit = (child as PreviewView)
            } else if (id == CameraViewIds.screenFlashView) {
                starViews = (child as ScreenFlashView)
            } else if (id == CameraViewIds.previewPhoto) {
                previewPhoto = (child as ImageView)
            } else if (id == CameraViewIds.exit) {
                commentView = child
            } else if (id == CameraViewIds.list_flash) {
                val list = child as ViewGroup
                listFlashMode = list
                // flash_auto, flash_on and flash_off must each exist, with a ViewGroup at index 0
                // whose child 0 is an ImageView and a TextView at index 1; otherwise the lookups
                // fail.
                val autoMode = list.findViewById<ViewGroup>(CameraViewIds.flash_auto)
                negativeList = (autoMode.getChildAt(0) as ViewGroup).getChildAt(0) as ImageView
                val container = autoMode.getChildAt(1) as TextView
                TypefaceHelper.resetMediumTypeface(container)
                amountTitle = container
                val onMode = list.findViewById<ViewGroup>(CameraViewIds.flash_on)
                detailsContainer = (onMode.getChildAt(0) as ViewGroup).getChildAt(0) as ImageView
                val container2 = onMode.getChildAt(1) as TextView
                TypefaceHelper.resetMediumTypeface(container2)
                passengerTitle = container2
                val offMode = list.findViewById<ViewGroup>(CameraViewIds.flash_off)
                amountSpace = (offMode.getChildAt(0) as ViewGroup).getChildAt(0) as ImageView
                val container3 = offMode.getChildAt(1) as TextView
                TypefaceHelper.resetMediumTypeface(container3)
                starsLayout = container3
                // For the auto, on and off modes, the groups go to buttonsLayout, amountContainer
                // and contentLayout, the icons go to negativeList, detailsContainer and
                // amountSpace, and the labels go to amountTitle, passengerTitle and starsLayout.
                buttonsLayout = autoMode
                amountContainer = onMode
                contentLayout = offMode
            } else if (id == CameraViewIds.saveFile) {
                val saveGroup = child as ViewGroup
                closeButton = saveGroup
                // These lookups have no cast, so a missing id leaves the field null without
                // failing here.
                detailsLeft = saveGroup.findViewById<View>(CameraViewIds.camera_clear)
                detailsRight = saveGroup.findViewById<View>(CameraViewIds.camera_save)
            } else if (id == CameraViewIds.camera) {
                val cameraGroup = child as ViewGroup
                backButton = cameraGroup
                // flash and front are cast to ImageView, so these ids must be found inside the
                // camera group; a missing photo id only leaves tabs null.
                flash = cameraGroup.findViewById<View>(CameraViewIds.flash) as ImageView
                tabs = cameraGroup.findViewById<View>(CameraViewIds.photo)
                front = cameraGroup.findViewById<View>(CameraViewIds.front) as ImageView
            }
            if (child is ViewGroup) {
                findCameraViews(child, ca)
            }
            i--
        }
    }
}
