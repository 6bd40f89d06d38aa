package app.ui

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.ui3.InsetsListener
import util.XScrollView

class PaddingAdjuster: InsetsListener {
    lateinit var paddingView: ViewGroup; lateinit var titleView: TextView; lateinit var subtitleView: TextView; lateinit var divider: View; lateinit var spacer: View; lateinit var priceView: TextView; lateinit var separator: View; lateinit var detailView: TextView; lateinit var footerDivider: View; lateinit var extraDivider: View; lateinit var labelView: TextView; lateinit var rowDivider: View; lateinit var rowSpacer: View; lateinit var bottomSpacer: View; lateinit var valueView: TextView; lateinit var actionDivider: View; lateinit var actionButton: Button; lateinit var actionPanel: ViewGroup; lateinit var statusView: TextView; lateinit var scrollView: XScrollView
    /**
     * Only horizontal insets are applied. mode, top and bottom are ignored, and the current
     * vertical padding is kept. The scroll view gets the same amounts as margins.
     */
    override fun setMargins(mode: Int, top: Int, leftMargin: Int, bottom: Int, rightMargin: Int) { paddingView.setPadding(leftMargin, paddingView.paddingTop, rightMargin, paddingView.paddingBottom)
        val i = scrollView; val lm = i.layoutParams as ViewGroup.MarginLayoutParams
        // Reassigning layoutParams requests a new layout; changing the margins in place alone
        // would not.
        lm.leftMargin=leftMargin; lm.rightMargin=rightMargin; i.layoutParams=lm }
}
