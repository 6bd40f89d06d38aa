/*
 * Finds the order row's child views once, in the constructor, stores each in a lateinit field and
 * scales its text by scale; tagged chooses the tagged scaling variant for some of them. bindViews
 * walks the layout and hands the two address panes and the amount pane to bindPane1, bindPane2 and
 * bindAmount, and bindAmount hands the markup panel to bindMarkup. Each walker recurses only into
 * its own unmatched groups. After each address pane is bound, its views are stored in host.slots
 * at 0 or 1. A field whose id is never found stays uninitialized and throws on first read.
 */
package app.ui

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.res.ids.ViewIds
import app.util2.TypefaceHelper.scaleWithBaseTypefaceTagged
import app.util2.TypefaceHelper.scaleWithMediumTagged
import app.util2.TypefaceHelper.scaleWithMediumTypeface
import app.util2.TypefaceHelper.scaleWithRegularTagged
import app.util2.TypefaceHelper.scaleWithRegularTypeface

class ItemViewBinder(val host: OrderViewHolder, layout: RelativeLayout, tagged: Boolean, scale: Float)
{
	lateinit var date: TextView
	lateinit var number1: TextView
	lateinit var address1: TextView
	lateinit var distance: TextView
	lateinit var distanceSuffix: TextView
	lateinit var comment1: TextView
	lateinit var number2: TextView
	lateinit var address2: TextView
	lateinit var comment2: TextView
	lateinit var goodAmountContainer: ViewGroup
	lateinit var goodAmount: View
	lateinit var amount: TextView
	lateinit var lengthDivider: View
	lateinit var length: TextView
	lateinit var markupPrice: TextView
	lateinit var markupIcon: ImageView
	lateinit var markupText: TextView
	lateinit var markupPanel: ViewGroup
	init
	{
		bindViews(scale, layout, tagged)
	}

	// Walks the children from last to first, binding known ids and descending into other groups.
	fun bindViews(scale: Float, group: ViewGroup, tagged: Boolean)
	{
		val slots = host.slots
		// Because later assignments win, a duplicated id ends up bound to the view that comes
		// earliest in layout order.
		for(n in group.childCount.dec() downTo 0)
		{
			val v = group.getChildAt(n)
			when(v.id)
			{
			ViewIds.Date ->
			{
				val w = v as TextView
				scaleWithMediumTagged(tagged, scale, w)
				date = w
			}
			ViewIds.Address1Pane ->
			{
				val w = v as LinearLayout
				bindPane1(scale, w, tagged)
				// RowViews reads comment1 here, so Comment1 must sit inside the pane or after it
				// among its siblings, which this reverse walk visits earlier; otherwise the read
				// throws.
				slots[0] = RowViews(w, number1, address1, comment1)
			}
			ViewIds.Comment1 ->
			{
				val w = v as TextView
				scaleWithRegularTagged(tagged, scale, w)
				comment1 = w
			}
			ViewIds.Address2Pane ->
			{
				val w = v as LinearLayout
				bindPane2(scale, w, tagged)
				// The same ordering rule applies to Comment2.
				slots[1] = RowViews(w, number2, address2, comment2)
			}
			ViewIds.Comment2 ->
			{
				val w = v as TextView
				scaleWithRegularTagged(tagged, scale, w)
				comment2 = w
			}
			ViewIds.AmountPane -> bindAmount(scale, v as ViewGroup, tagged)
			else -> if(v is ViewGroup) bindViews(scale, v, tagged)
			}
		}
	}

	fun bindPane1(scale: Float, group: ViewGroup, tagged: Boolean)
	{
		for(n in group.childCount.dec() downTo 0)
		{
			val v = group.getChildAt(n)
			when(v.id)
			{
			ViewIds.Number1 ->
			{
				val w = v as TextView
				scaleWithBaseTypefaceTagged(tagged, scale, w)
				number1 = w
			}
			ViewIds.Address1 ->
			{
				val w = v as TextView
				scaleWithRegularTagged(tagged, scale, w)
				address1 = w
			}
			ViewIds.Distance ->
			{
				val w = v as TextView
				// Distance and its suffix use the untagged scaling whatever tagged says.
				scaleWithRegularTypeface(scale, w)
				distance = w
			}
			ViewIds.DistanceSuffix ->
			{
				val w = v as TextView
				scaleWithRegularTypeface(scale, w)
				distanceSuffix = w
			}
			ViewIds.Comment1 ->
			{
				val w = v as TextView
				scaleWithRegularTagged(tagged, scale, w)
				comment1 = w
			}
			else -> if(v is ViewGroup) bindPane1(scale, v, tagged)
			}
		}
	}

	fun bindPane2(scale: Float, group: ViewGroup, tagged: Boolean)
	{
		for(n in group.childCount.dec() downTo 0)
		{
			val v = group.getChildAt(n)
			when(v.id)
			{
			ViewIds.Number2 ->
			{
				val w = v as TextView
				scaleWithBaseTypefaceTagged(tagged, scale, w)
				number2 = w
			}
			ViewIds.Address2 ->
			{
				val w = v as TextView
				scaleWithRegularTagged(tagged, scale, w)
				address2 = w
			}
			ViewIds.Comment2 ->
			{
				val w = v as TextView
				scaleWithRegularTagged(tagged, scale, w)
				comment2 = w
			}
			else -> if(v is ViewGroup) bindPane2(scale, v, tagged)
			}
		}
	}

	/**
	 * Markup views ignore tagged, and only the icon is left unscaled.
	 */
	fun bindMarkup(scale: Float, group: ViewGroup)
	{
		for(n in group.childCount.dec() downTo 0)
		{
			val v = group.getChildAt(n)
			when(v.id)
			{
			ViewIds.MarkupIcon -> markupIcon = v as ImageView
			ViewIds.MarkupText ->
			{
				val w = v as TextView
				scaleWithRegularTypeface(scale, w)
				markupText = w
			}
			ViewIds.MarkupPrice ->
			{
				val w = v as TextView
				scaleWithMediumTypeface(scale, w)
				markupPrice = w
			}
			else -> if(v is ViewGroup) bindMarkup(scale, v)
			}
		}
	}

	fun bindAmount(scale: Float, group: ViewGroup, tagged: Boolean)
	{
		for(n in group.childCount.dec() downTo 0)
		{
			val v = group.getChildAt(n)
			when(v.id)
			{
			ViewIds.GoodAmountContainer ->
			{
				val w = v as ViewGroup
				goodAmountContainer = w
				// The container is not searched further; its first child is taken as goodAmount,
				// so the container needs at least one child.
				goodAmount = w.getChildAt(0)
			}
			ViewIds.Amount ->
			{
				val w = v as TextView
				scaleWithBaseTypefaceTagged(tagged, scale, w)
				amount = w
			}
			ViewIds.MarkupPanel ->
			{
				val w = v as ViewGroup
				markupPanel = w
				bindMarkup(scale, w)
			}
			// The divider is only stored, with no scaling.
			ViewIds.LengthDivider -> lengthDivider = v
			ViewIds.Length ->
			{
				val w = v as TextView
				scaleWithRegularTagged(tagged, scale, w)
				length = w
			}
			else -> if(v is ViewGroup) bindAmount(scale, v, tagged)
			}
		}
	}
}
