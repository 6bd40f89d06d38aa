/*
 * Collects the views of a panel built by PanelLayoutManager and applies horizontal window insets
 * to them. The constructor casts each manager field to its expected view type, so a wrong type
 * fails at construction. setMargins uses only the left and right values: it sets margins on
 * insetTarget when one is present, and sets padding on listContainer.
 */
package app.ui

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.SeekBar
import app.ui3.InsetsListener

class InsetsLayoutHolder(f: Float, a: ViewGroup) : InsetsListener {
  override fun setMargins(bottomInset: Int, top: Int, leftMargin: Int, footer: Int, rightMargin: Int) {
    val i3: View? = insetTarget
    if (i3 != null) {
      val mlp = i3.layoutParams as ViewGroup.MarginLayoutParams
      mlp.leftMargin = leftMargin
      mlp.rightMargin = rightMargin
      i3.setLayoutParams(mlp)
    }
    val d = listContainer
    d.setPadding(leftMargin, d.getPaddingTop(), rightMargin, d.getPaddingBottom())
  }

  /**
   * Stays null until assigned from outside; setMargins skips it while null.
   */
  @JvmField var insetTarget: ViewGroup? = null
  val root: ViewGroup
  val container: ViewGroup
  val searchView: OrderViewHolder
  val listContainer: ViewGroup
  @JvmField val footerContainer: ViewGroup
  @JvmField val clearButton: Button
  @JvmField val dropdownContainer: ViewGroup
  val seekBar: SeekBar

  init {
    this.root = a
    val xi_ = PanelLayoutManager(this, a, f)
    container = xi_.pending as ViewGroup
    searchView = xi_.scaleHandler as OrderViewHolder
    listContainer = xi_.handlers as ViewGroup
    footerContainer = xi_.doubleTapHandler as ViewGroup
    clearButton = xi_.moveHandler as Button
    dropdownContainer = xi_.rotateHandler as ViewGroup
    seekBar = xi_.tapHandler as SeekBar
  }
}
