/*
 * Handles a click on a review tag row by first trying the activity's item menu and, only if that
 * throws, building a fallback dialog from the row's tag. The dialog lists the ItemSet's items,
 * filtered by App.enabledNegativeIds, through a MixedListAdapter with a DialogChoiceListener. A
 * Remove neutral button appears only when the row's second child is checked, and Back is always
 * added. Previous dialogs are dismissed first, and the created dialog is stored in
 * activity.currentDialog.
 */
package app.review

import activities.PassengerReviewActivity
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import app.App
import app.ui.DialogClickListener as ClickAction
import app.ui.DialogClickHandler
import app.ui.MixedListAdapter
import app.util2.AppHelpers
import app.util2.ClickActionObserver
import app.ui3.DialogChoiceListener
import app.model2.Labeled
import app.model2.ItemSet
import app.res.ids.StringRes as StringIds
class PassengerReviewTagListener(val activity: PassengerReviewActivity) : ClickActionObserver() {

    /**
     * Null views and views that are not a ViewGroup are ignored; the keyboard is hidden before
     * either path runs.
     */
    override fun onViewClicked(v: View?) {
        if (v is ViewGroup) {
            activity.hideKeyboard()
            // Catching Throwable means any failure in showItemMenu, including an Error, leads to
            // the fallback.
            try {
                activity.showItemMenu(v)
            } catch (e: Throwable) {
                // Fallback: offer the tag's items in a dialog.
                val tag = v.tag
                // The fallback does nothing when the tag is not an ItemSet, when its items are
                // null or when the list is empty.
                if (tag is ItemSet) {
                    val set = tag
                    val items = set.items
                    if (items != null) {
                        val itemCount = items.size
                        if (itemCount > 0) {
                            activity.dismissDialogs()
                            val builder = activity.createDialogBuilder(0)
                            val params = builder.params
                            params.title = set.name
                            var newItems: MutableList<Labeled> = ArrayList()
                            // When the allow list is null or empty, every non-null item is listed.
                            // Otherwise only items whose id matches an entry are listed, and break
                            // adds each item at most once. For example, allowed ids [3, 7] and
                            // item ids 1, 3, 7 list the items with ids 3 and 7.
                            val allowedDocIds = App.enabledNegativeIds
                            var i = 0
                            while (i < itemCount) {
                                // Null entries are skipped in both branches, and a duplicate item
                                // in the source list is added once for each occurrence.
                                val item = items[i]
                                if (item != null) {
                                    if (allowedDocIds != null && allowedDocIds.isNotEmpty()) {
                                        val id = item.id
                                        for (allowedId in allowedDocIds) {
                                            if (id == allowedId) {
                                                newItems.add(item)
                                                break
                                            }
                                        }
                                    } else {
                                        newItems.add(item)
                                    }
                                }
                                i++
                            }
                            // If no id matches the allow list, the adapter gets an empty list and
                            // the dialog is still built.
                            val adapter = MixedListAdapter(activity, 0, newItems)
                            val child = v.getChildAt(1)
                            // Precondition: the row needs at least two children and the second
                            // must implement Checkable; otherwise this cast fails inside the catch
                            // block and the exception leaves the method.
                            val checkable = child as Checkable
                            val isChecked = checkable.isChecked
                            builder.setAdapter(
                                adapter,
                                DialogChoiceListener(
                                    activity,
                                    adapter,
                                    v,
                                    1
                                )
                            )
                            if (isChecked) {
                                builder.setNeutralButton(StringIds.Remove, ClickAction(18, v, activity))
                            }
                            builder.setPositiveButton(StringIds.Back, DialogClickHandler(activity, 8))
                            // Params are read when create runs, so the title and cancelable must
                            // be set before that call.
                            params.cancelable = false
                            val dialog = builder.create()
                            // This uses the same isChecked test as the Remove button, so getButton
                            // is only asked for a neutral button that was set.
                            if (isChecked) {
                                val button = dialog.getButton(DialogInterface.BUTTON_NEUTRAL)!!
                                button.setTextColor(
                                    if (activity.darkTheme) {
                                        activity.darkThemeColor.value as Int
                                    } else {
                                        activity.lightThemeColor.value as Int
                                    }
                                )
                            }
                            AppHelpers.fixTitlePadding(dialog)
                            AppHelpers.setupDialogList(dialog, false)
                            dialog.setCanceledOnTouchOutside(true)
                            activity.currentDialog = dialog
                        }
                    }
                }
            }
        }
    }
}
