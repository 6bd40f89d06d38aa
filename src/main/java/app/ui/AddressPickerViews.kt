/*
 * Holds the views of an address-picking screen, copied once from a LayoutViews instance that is
 * scaled before any of its views are read. Callers then switch the button row between vertical and
 * horizontal layout, apply window insets as padding, set the header from an address and set the
 * done button's text. Tags on the header and the done button record what they last showed, so
 * repeated calls with the same value skip the text update.
 */
package app.ui

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.ui3.InsetsListener
import app.util2.ErrorReporter
import app.res.ids.DimenIds
import app.res.ids.StringRes
import util.XListView

class AddressPickerViews(val root: ViewGroup, scale: Float, val resources: Resources) : InsetsListener {

    @JvmField val firstContainer : ViewGroup
    @JvmField val secondContainer : ViewGroup
    val firstSearchButton : Button
    val firstMapButton : Button
    val secondSearchButton : Button
    val secondMapButton : Button
    val doneButton : Button
    @JvmField val list : XListView
    val shadowBottom : View
    val header : TextView

    @JvmField val buttonContainer : LinearLayout
    @JvmField val secondButtonContainer : LinearLayout

    init {
        val instance = LayoutViews()
        instance.scaleViews(scale, root)
        this.firstContainer = instance.container1
        this.secondContainer = instance.container2
        this.firstSearchButton = instance.search1Button
        this.firstMapButton = instance.map1Button
        this.secondSearchButton = instance.search2Button
        this.secondMapButton = instance.map2Button
        this.doneButton = instance.doneButton
        this.list = instance.listView
        this.shadowBottom = instance.bottomShadow
        this.header = instance.headerText
        this.buttonContainer = instance.buttonContainer
        this.secondButtonContainer = instance.buttonContainer2
    }

    fun useVerticalButtons() {
        buttonContainer.setOrientation(LinearLayout.VERTICAL)
        // The cast needs doneButton to sit in a LinearLayout; the vertical margin and weight 1.0
        // set here are undone by useHorizontalButtons, which sets margin 0 and weight 1.2.
        val params = doneButton.getLayoutParams() as LinearLayout.LayoutParams
        params.bottomMargin = this.resources.getDimensionPixelSize(DimenIds.desired_address_vertical_margin)
        params.weight = 1.0f
        doneButton.setLayoutParams(params)
        doneButton.requestLayout()
    }

    fun useHorizontalButtons() {
        buttonContainer.orientation = LinearLayout.HORIZONTAL
        val params = this.doneButton.layoutParams as LinearLayout.LayoutParams
        params.bottomMargin = 0
        params.weight = 1.2f
        doneButton.setLayoutParams(params)
        this.doneButton.requestLayout()
    }

    /**
     * The root gets only the bottom inset, and the list and button row get only left and right;
     * top and extra are not used.
     */
    override fun setMargins(top: Int, extra: Int, left: Int, bottom: Int, right: Int) {
        root.setPadding(root.paddingLeft, root.paddingTop, root.paddingRight, bottom)
        ErrorReporter.setHorizontalPadding(this.list, left, right)
        buttonContainer.setPadding(left, buttonContainer.paddingTop, right, buttonContainer.paddingBottom)
    }

    fun setAddress(address: String?) {
        if (address == null || address.length == 0) {
            // header.tag holds the address now shown, or null while the plain prompt is shown, so
            // calling setAddress(null) twice resets the text only once.
            if (header.tag != null) {
                header.setText(StringRes.ChooseAnAddress)
                header.tag = null
            }
        } else {
            val buffer = TextBuffers.builder
            // The shared builder may still hold text from an earlier use, so it is cleared first;
            // "Main St" gives the address, a line break, then the ChooseAnAddress string.
            buffer.setLength(0)
            val text = buffer.append(address).append('\n').append(resources.getString(StringRes.ChooseAnAddress)).toString()
            header.tag = address
            header.text = text
        }
        // Both branches end with the first container and first button row shown and the second
        // ones hidden.
        ErrorReporter.setVisibility(View.VISIBLE, firstContainer)
        ErrorReporter.setVisibility(View.GONE, this.secondContainer)
        ErrorReporter.setVisibility(View.VISIBLE, this.buttonContainer)
        ErrorReporter.setVisibility(View.GONE, this.secondButtonContainer)
    }

    fun setDoneText(resId: Int?) {
        // Kotlin != on the boxed id compares by value, so passing the same resource id twice sets
        // the text only once.
        if (resId != doneButton.getTag()) {
            doneButton.tag = resId
            doneButton.setText(resId!!)
        }
    }
}
