/*
 * Dispatches a click to one of ten behaviours chosen by action, casting target and payload to the
 * types that behaviour needs, so a pair of the wrong types throws ClassCastException. Action 0
 * opens the ad editor and action 1 builds a date or date-and-time wheel dialog. Actions 2 to 8
 * handle permission and page dialogs, chat list scrolling, map zoom locking, switch options, the
 * maneuver panel and the drawer, and any other value selects an indoor floor. Only actions 5 and 7
 * save their new state, through an editor from PrefsBundleSync.prefsHolder.
 */
package app.ui

import activities.AdActivity
import activities.AdEditActivity
import activities.BaseActivity
import activities.MainActivity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.cardview.widget.CardView
import androidx.drawerlayout.widget.DrawerLayout
import app.App
import com.mapbox.maps.IndoorFloor
import app.res.ids.StringRes as CommonStrings
import app.tasks.PrefsBundleSync
import ads.AdItem
import app.util2.DateTimeUtils as CalendarUtils
import app.util2.ErrorReporter as UiUtils
import app.util2.TypefaceHelper
import common.WheelDecorations
import controllers.DrawerController
import controllers.PageController
import indoor.IndoorSelectorView
import kankan.wheel.widget.WheelView
import app.model2.Option as SwitchOption
import app.res.ids.ColorResources as ColorIds
import app.res.ids.DrawableResources as DrawableIds
import app.res.ids.LayoutRes as LayoutResources
import app.res.ids.ViewIds
import java.util.Calendar
import java.util.TimeZone

class ActionClickListener2(
    @JvmField val action: Int,
    @JvmField val target: Any?,
    @JvmField val payload: Any?
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            // Opens the ad editor for the ad in payload. The category comes from the activity if
            // it has one. Otherwise it is the first entry in App.adCategories whose id equals the
            // ad's category id, and with no match the extra is left out.
            0 -> {
                val activity = target as AdActivity
                val item = payload as AdItem
                val intent = Intent(activity, AdEditActivity::class.java)
                intent.putExtra("item", item)
                val category = activity.category
                if (category != null) {
                    intent.putExtra("category", category)
                } else {
                    val ref = item.category
                    if (ref != null) {
                        val categoryId = ref.id
                        val categories = App.adCategories
                        if (!categoryId.isNullOrEmpty() && categories != null && categories.isNotEmpty()) {
                            for (entry in categories) {
                                if (categoryId == entry.id) {
                                    intent.putExtra("category", entry)
                                    break
                                }
                            }
                        }
                    }
                }
                // Request code 1 starts the editor, and when startActivityForResultSafe returns
                // false the user sees the retry message instead.
                if (!activity.startActivityForResultSafe(1, intent)) {
                    activity.showMessage(CommonStrings.ErrorTryAgain)
                }
            }
            1 -> {
                val activity = target as AdEditActivity
                val field = payload as PostFormViews
                activity.hideKeyboard()
                val now = System.currentTimeMillis()
                // Adds the default zone's offset at this instant to the epoch time before it goes
                // into CalendarUtils.utcCalendar, so every field read below, and startTime and
                // endTime, are in this shifted scale.
                val localNow = now + TimeZone.getDefault().getOffset(now)
                val calendar = CalendarUtils.utcCalendar
                calendar.timeInMillis = localNow
                // Rounds the current time up to the next five minutes
                calendar.set(Calendar.MILLISECOND, 0)
                // Example: 10:07:30 has seconds, so it becomes 10:08:00. Then 8 % 5 is 3, so 2
                // minutes are added, giving 10:10 with currentHour 10 and currentMinuteStep 2. A
                // time already on a five-minute mark, such as 10:15:00, is unchanged.
                if (calendar.get(Calendar.SECOND) > 0) {
                    calendar.set(Calendar.SECOND, 0)
                    calendar.add(Calendar.MINUTE, 1)
                }
                val minuteRest = calendar.get(Calendar.MINUTE) % 5
                if (minuteRest > 0) {
                    calendar.add(Calendar.MINUTE, 5 - minuteRest)
                }
                val currentHour = calendar.get(Calendar.HOUR_OF_DAY)
                val currentMinuteStep = calendar.get(Calendar.MINUTE) / 5
                // The selectable days run from yesterday up to one month ahead
                calendar.add(Calendar.DAY_OF_YEAR, -1)
                calendar.set(Calendar.HOUR_OF_DAY, 0)
                calendar.set(Calendar.MINUTE, 0)
                // Seconds are set to 1, so startTime is one second past midnight of the first day,
                // and every date added below sits at that same offset.
                calendar.set(Calendar.SECOND, 1)
                val startTime = calendar.timeInMillis
                val startDayOfYear = calendar.get(Calendar.DAY_OF_YEAR)
                // daysInYear comes from the first day's year and is used later to wrap a
                // day-of-year difference across the turn of the year.
                val daysInYear = calendar.getActualMaximum(Calendar.DAY_OF_YEAR)
                // The end date is one month after the first day, and the loop stops before it.
                // Example: a first day of 14 March gives an end of 14 April, so the entries run
                // from 14 March to 13 April, 31 in all.
                calendar.add(Calendar.MONTH, 1)
                val endDay = calendar.get(Calendar.DAY_OF_MONTH)
                val endMonth = calendar.get(Calendar.MONTH)
                val endYear = calendar.get(Calendar.YEAR)
                calendar.timeInMillis = startTime
                val dates = ArrayList<CodeLabel>()
                // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so the raw value is -1 to 5,
                // and only -1 is negative and becomes 7 - 1 = 6. The result is a Monday-based
                // index of the first date: Monday 0, Saturday 5, Sunday 6.
                var firstWeekday = calendar.get(Calendar.DAY_OF_WEEK) - 2
                if (firstWeekday > 7) {
                    firstWeekday %= 7
                } else if (firstWeekday < 0) {
                    firstWeekday = 7 - (-firstWeekday) % 7
                }
                var endTime: Long
                var day: Int
                var month: Int
                var year: Int
                // Adds one entry per day while (year, month, day) is earlier than the end date,
                // and always adds at least one. Each CodeLabel gets the month as its code and the
                // formatted date as its label. After the loop, endTime holds the last added day at
                // one second past midnight.
                do {
                    endTime = calendar.timeInMillis
                    day = calendar.get(Calendar.DAY_OF_MONTH)
                    month = calendar.get(Calendar.MONTH)
                    year = calendar.get(Calendar.YEAR)
                    val label = CalendarUtils.formatPattern(activity, CommonStrings.PatternCalendarFormat, calendar)
                    dates.add(CodeLabel(month, label))
                    calendar.add(Calendar.DAY_OF_MONTH, 1)
                } while (year < endYear || year == endYear && (month < endMonth || month == endMonth && day < endDay))
                val tag = field.timeText.tag
                // The time wheels appear when the tag equals AdEditActivity.setDateAndTimeFlag or
                // the local time view is visible. A tag that isn't a Long counts as no saved time
                // (0).
                val withTime = tag == AdEditActivity.setDateAndTimeFlag || field.timeLocal.visibility == View.VISIBLE
                val selectedTime = (tag as? Long) ?: 0L
                try {
                    activity.dismissDialog()
                    val builder = activity.createDialogBuilder(0)
                    val params = builder.params
                    val context = params.context
                    val resources = context.resources
                    val inflater = LayoutInflater.from(context)
                    // lastIndex is the final date's index, e.g. 30 for 31 entries.
                    val lastIndex = dates.size - 1
                    val theme = context.theme
                    val shadowTop: Int
                    val shadowBottom: Int
                    val textColor: Int
                    val weekendColor: Int
                    if (activity.isDarkTheme) {
                        shadowTop = DrawableIds.wheel_shadow_top_dialog_dark
                        shadowBottom = DrawableIds.wheel_shadow_bottom_dialog_dark
                        textColor = ColorIds.text_white
                        weekendColor = ColorIds.weekend_light
                    } else {
                        shadowTop = DrawableIds.wheel_shadow_top_dialog
                        shadowBottom = DrawableIds.wheel_shadow_bottom_dialog
                        textColor = ColorIds.text
                        weekendColor = ColorIds.weekend_dark
                    }
                    val textColors = resources.getColorStateList(textColor, theme)
                    val weekendColors = resources.getColorStateList(weekendColor, theme)
                    val dateAdapter = DayHeaderAdapter(inflater, dates, firstWeekday, textColors, weekendColors)
                    val wheelListener = WheelDecorations.shared.value
                    val dateWheel: WheelView
                    val content: View
                    var dateIndex: Int
                    if (withTime) {
                        val hour: Int
                        val minuteStep: Int
                        // A saved time counts only when it is nonzero and within
                        // startTime..endTime. Its date index is the day-of-year distance from the
                        // first day, wrapped by daysInYear. Example: a first day of 31 December
                        // (day 365 of a 365-day year) and a saved 2 January give 2 - 365 = -363,
                        // which becomes 2. An index outside 0..lastIndex, or no usable saved time,
                        // falls back to index 2, the day after the rounded time's day, with the
                        // rounded current hour and minute step.
                        if (selectedTime != 0L && selectedTime >= startTime && selectedTime <= endTime) {
                            calendar.timeInMillis = selectedTime
                            dateIndex = calendar.get(Calendar.DAY_OF_YEAR) - startDayOfYear
                            if (dateIndex < 0) {
                                dateIndex += daysInYear
                            }
                            if (dateIndex >= 0 && dateIndex <= lastIndex) {
                                hour = calendar.get(Calendar.HOUR_OF_DAY)
                                minuteStep = calendar.get(Calendar.MINUTE) / 5
                            } else {
                                hour = currentHour
                                minuteStep = currentMinuteStep
                                dateIndex = 2
                            }
                        } else {
                            hour = currentHour
                            minuteStep = currentMinuteStep
                            dateIndex = 2
                        }
                        content = inflater.inflate(LayoutResources.dialog_date_time, null)
                        dateWheel = content.findViewById<View>(ViewIds.Date) as WheelView
                        val hourWheel = content.findViewById<View>(ViewIds.Hour) as WheelView
                        val minuteWheel = content.findViewById<View>(ViewIds.Minute) as WheelView
                        val colon = content.findViewById<View>(ViewIds.Colon) as TextView
                        colon.visibility = View.VISIBLE
                        // Both time adapters receive the chosen date index, lastIndex and
                        // currentHour, and the minute adapter also takes the chosen hour and
                        // currentMinuteStep.
                        val hourAdapter = CalendarDayAdapter3(inflater, dateIndex, lastIndex, currentHour)
                        hourWheel.setVisibleItems(7)
                        hourWheel.setViewAdapter(hourAdapter)
                        hourWheel.e(hour, false, false)
                        val minuteAdapter = CalendarAdapter(inflater, dateIndex, hour, lastIndex, currentHour, currentMinuteStep)
                        minuteWheel.setVisibleItems(7)
                        minuteWheel.setViewAdapter(minuteAdapter)
                        minuteWheel.e(minuteStep, false, false)
                        TypefaceHelper.resetRegularTypeface(colon)
                        hourWheel.a(wheelListener)
                        minuteWheel.f.add(wheelListener)
                        // OK hands startTime and all three wheels to TimePickerDialogListener. The
                        // date-only branch below gives DialogClickHandler2 just the date wheel.
                        builder.setPositiveButton(CommonStrings.OK, TimePickerDialogListener(activity, field, startTime, dateWheel, hourWheel, minuteWheel))
                        hourWheel.f(shadowTop, shadowBottom)
                        minuteWheel.f(shadowTop, shadowBottom)
                    } else {
                        // Same range and wrap rules as the time branch, with index 2 as the
                        // fallback.
                        if (selectedTime != 0L && selectedTime >= startTime && selectedTime <= endTime) {
                            calendar.timeInMillis = selectedTime
                            dateIndex = calendar.get(Calendar.DAY_OF_YEAR) - startDayOfYear
                            if (dateIndex < 0) {
                                dateIndex += daysInYear
                            }
                            if (dateIndex < 0 || dateIndex > lastIndex) {
                                dateIndex = 2
                            }
                        } else {
                            dateIndex = 2
                        }
                        content = inflater.inflate(LayoutResources.dialog_date, null)
                        dateWheel = content.findViewById<View>(ViewIds.Date) as WheelView
                        builder.setPositiveButton(CommonStrings.OK, DialogClickHandler2(activity, field, startTime, dateWheel))
                    }
                    dateWheel.f(shadowTop, shadowBottom)
                    dateWheel.setVisibleItems(7)
                    dateWheel.setViewAdapter(dateAdapter)
                    dateWheel.e(dateIndex, false, false)
                    dateWheel.a(wheelListener)
                    // Cancel and a cancel gesture both go to listeners built with the activity and
                    // 0. The dialog can be cancelled, but not by a touch outside it.
                    builder.setNegativeButton(CommonStrings.Cancel, DialogButtonClickListener(activity, 0))
                    params.view = content
                    params.onCancelListener = CancelDialogListener(activity, 0)
                    params.cancelable = true
                    val dialog = builder.create()
                    activity.currentDialog = dialog
                    dialog.setCanceledOnTouchOutside(false)
                    TypefaceHelper.resetDialogTypeface(dialog)
                } catch (e: Throwable) {
                    activity.showMessage(CommonStrings.ErrorTryAgain)
                }
            }
            2 -> {
                val activity = target as BaseActivity
                val codes = payload as IntArray
                activity.dismissDialog()
                activity.requestPermissionsIfNeeded(codes)
                activity.updateState()
            }
            3 -> {
                // target must be a MainActivity even though only BaseActivity members are used, so
                // the cast fails for any other activity.
                val activity: BaseActivity = target as MainActivity
                val controller = payload as PageController
                activity.dismissDialog()
                controller.show(App.defaultPage)
            }
            4 -> {
                val panel = target as ChatRoomController
                val list = payload as ListView
                val count = list.count
                // Scrolls to the last row only when the list is visible and not empty. With count
                // 0, count - 1 would be -1.
                if (list.visibility == View.VISIBLE && count > 0) {
                    list.setSelection(count - 1)
                }
            }
            5 -> {
                val control = target as maps.MapController2
                val host = payload as ZoomControlsOverlay
                // The view's selected state holds the lock. Locking, from unselected, stores the
                // current camera zoom, and unlocking stores 0.0. Example: an unselected view at
                // zoom 14.5 becomes selected, with zoomLocked true and zoomLevel 14.5, and the
                // prefs get zoom_lock_mapbox true and zoom_mapbox 14.5f from the editor of the
                // overlay owner's activity.
                val selected = view.isSelected
                val locked = !selected
                view.isSelected = locked
                control.zoomLocked = locked
                val zoom = if (!selected) {
                    control.mapView.getMapboxMap().cameraState.zoom
                } else {
                    0.0
                }
                control.zoomLevel = zoom
                val editor = PrefsBundleSync.prefsHolder.getEditor(host.owner.activity)
                editor.putBoolean("zoom_lock_mapbox", locked)
                editor.putFloat("zoom_mapbox", zoom.toFloat())
                editor.apply()
            }
            6 -> {
                val button: CompoundButton = target as SwitchCompat
                val option = payload as SwitchOption
                // Inverts the switch. option.value records the new state as 1 for checked and 0
                // for unchecked.
                val checked = if (!button.isChecked) 1 else 0
                // Example: a checked switch gives 0, so it becomes unchecked and option.value
                // becomes 0.
                UiUtils.setChecked(button, checked != 0)
                option.value = checked
            }
            7 -> {
                val activity = target as BaseActivity
                val panel = payload as app.navigation.ManeuverPanelBinding
                // Hides the clicked view itself, marks the panel visible both in
                // App.maneuverPanelVisible and in the maneuver_panel pref, then shows the panel's
                // content.
                UiUtils.setVisibility(View.GONE, view)
                App.maneuverPanelVisible = true
                val editor = PrefsBundleSync.prefsHolder.getEditor(activity)
                editor.putBoolean("maneuver_panel", true)
                editor.apply()
                UiUtils.setVisibility(View.VISIBLE, panel.content)
            }
            8 -> {
                val controller = target as DrawerController
                // controller.drawer must be a DrawerLayout. After c(false) is called on it, the
                // section held in App.drawerSection is opened.
                val activity = payload as MainActivity
                (controller.drawer as DrawerLayout).c(false)
                activity.openSection(App.drawerSection)
            }
            else -> {
                val selector = target as IndoorSelectorView
                val floor = payload as IndoorFloor
                // Collapses only an expanded selector. The plugin state and its listeners change
                // only when a plugin exists and the floor differs from the selected one, so
                // clicking the current floor notifies no one. setSelectedFloor runs in every case.
                if (selector.isExpanded) {
                    selector.isExpanded = false
                    selector.collapse()
                }
                val plugin = selector.plugin
                if (plugin != null) {
                    val id = floor.id
                    if (plugin.selectedFloorId != id) {
                        plugin.selectedFloorId = id
                        plugin.indoorSelectorView.update(id, plugin.floors)
                        for (listener in plugin.listeners) {
                            listener.owner.indoorManager.selectFloor(id)
                        }
                    }
                }
                selector.setSelectedFloor(floor.id)
            }
        }
    }
}
