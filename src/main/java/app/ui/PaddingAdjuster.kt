/*
 * Applies horizontal window insets to a screen's bottom button bar as padding and to its scroll
 * view as margins. Every lateinit view field must be assigned before setMargins is first called.
 */
package app.ui

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.ui3.InsetsListener
import util.XScrollView

class PaddingAdjuster: InsetsListener {
    lateinit var bottomButtons: ViewGroup; lateinit var balance: TextView; lateinit var tariff: TextView; lateinit var terminals: View; lateinit var terminalsDivider: View; lateinit var withdrawHeader: TextView; lateinit var withdrawToBankCard: View; lateinit var withdrawToBankCardTitle: TextView; lateinit var withdrawToBankCardDivider: View; lateinit var withdrawToPhone: View; lateinit var withdrawToPhoneTitle: TextView; lateinit var withdrawToPhoneDivider: View; lateinit var withdrawToSBP: View; lateinit var withdrawToSBPDivider: View; lateinit var withdrawToSBPTitle: TextView; lateinit var withdrawCancelContainer: View; lateinit var withdrawCancel: Button; lateinit var progressPanel: ViewGroup; lateinit var progressText: TextView; lateinit var scroll: XScrollView
    /**
     * Mode and the top and bottom insets are not read; the bar keeps its own vertical padding.
     */
    override fun setMargins(mode: Int, top: Int, leftMargin: Int, bottom: Int, rightMargin: Int) { bottomButtons.setPadding(leftMargin, bottomButtons.paddingTop, rightMargin, bottomButtons.paddingBottom)
        val i = scroll; val lm
 = i.layoutParams as ViewGroup.MarginLayoutParams
        // Reassigning layoutParams makes the scroll view request a new layout, so the changed
        // margins take effect.
        lm.leftMargin=leftMargin; lm.rightMargin=rightMargin; i.layoutParams=lm }
}
