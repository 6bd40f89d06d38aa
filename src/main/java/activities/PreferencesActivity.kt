/*
 * Shows the settings list and reacts to taps on its rows. A switch row flips a flag on App and
 * stores the new value through PrefsBundleSync.prefsHolder. Other rows open a single-choice
 * dialog, start a sub-screen for a result, or open a URL. onPostCreate builds the
 * PreferenceListAdapter and attaches it to the list, and onItemClick finds the tapped row's
 * adapter position by climbing the view tree. settingsChanged records that a sub-screen reported a
 * change; it survives recreation through the "tag" key of the saved state and makes the screen
 * return RESULT_OK. dismissDialogs() is called before each dialog is built, and the package
 * receiver registered for the navigator dialog lives until onDestroy.
 */
package activities

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewParent
import androidx.appcompat.app.XAlertController
import androidx.appcompat.app.XAlertDialog
import app.App
import app.res.ids.DrawableResources as Drawables
import app.sound.FeatureFlags
import app.sound.ChannelPair as PreferenceItem
import app.ui.DialogClickListener as IndexedClickListener
import app.ui.ItemClickListener2 as ItemViewClickListener
import app.ui.MapProviderAdapter
import app.ui.NavigatorAdapter
import app.ui.PreferenceChoiceListener
import core.PreferenceChoices
import app.ui.PreferenceListAdapter
import app.ui.PreferencesCancelListener
import app.ui.PreferencesDialogListener
import app.ui.SoundOutputLabels
import app.ui.ConstantsProvider
import app.ui.VersionTitleBaseActivity
import kotlin.LazyThreadSafetyMode as LazyMode
import kotlin.Lazy as LazyValue
import app.util2.AppHelpers
import app.util2.ErrorReporter
import app.util2.ToastUtils
import app.tiles.BitmapPool
import app.res.ids.StringRes as TitleIds
import app.navigation.Navigator
import app.navigation.NavigatorRegistry
import app.navigation.SimpleNavigator
import app.ui.ActivityTask
import app.util2.LazyHolder
import app.util2.MainThread
import app.util2.UrlIntentChecker
import app.tasks.PrefsBundleSync
import app.res.ids.StringRes as StringIds
import app.res.ids.StringRes
import util.XListView
import app.AppState

class PreferencesActivity : VersionTitleBaseActivity(), ItemViewClickListener {
    /**
     * Set when TextSizeActivity (request 1) returns RESULT_OK. onSaveInstanceState stores it under
     * "tag" and onPostCreate reads it back, so the recreated screen also returns RESULT_OK.
     */
    @JvmField
    var settingsChanged: Boolean = false
    /**
     * Stays null until onPostCreate builds the list, and stays null for good if the content view
     * was never set. Every reader checks for null first.
     */
    @JvmField
    var adapter: PreferenceListAdapter? = null
    /**
     * Read once when the activity is constructed, so finish() can tell whether auto theme was
     * already on when this screen opened, even if the user changed it since.
     */
    @JvmField
    val useDayNightTheme: Boolean = App.autoTheme
    /**
     * Created lazily with no locking (LazyThreadSafetyMode.NONE). onItemClick casts its value to
     * SimpleNavigator and appends it after the installed navigators in the external navigator
     * dialog.
     */
    @JvmField
    val extraNavigator: Any = lazy(LazyMode.NONE, ConstantsProvider(10))

    init {
        // Assigned during construction, so the value is already in place when the base class's
        // lifecycle callbacks run.
        listPadding = TitleIds.Preferences
    }

    override fun isBackHandlingEnabled(): Boolean = false

    /**
     * After the base handling, makes the adapter refresh its cached settings. Before onPostCreate
     * has built the adapter, nothing is refreshed.
     */
    override fun checkAppUpdateState() {
        super.checkAppUpdateState()
        val adapter = adapter
        if (adapter != null) {
            adapter.refreshCachedSettings()
        }
    }

    /**
     * Same adapter refresh as checkAppUpdateState, done after the base class has applied the new
     * flags.
     */
    override fun updateWindowFlags(flags: Int) {
        super.updateWindowFlags(flags)
        val adapter = adapter
        if (adapter != null) {
            adapter.refreshCachedSettings()
        }
    }

    /**
     * Shows a toast before closing when the theme is about to change. With auto theme on, this
     * happens only if auto theme was off when the screen opened and this screen's dark state
     * differs from AppState.isTrackingEnabled(). Otherwise it happens whenever this screen's
     * dark state differs from App.darkTheme.
     */
    public override fun finish() {
        val darkTheme = darkTheme
        val changeTheme: Boolean
        if (App.autoTheme) {
            // Example: auto theme on now but off at open (useDayNightTheme false), screen dark
            // (true), isTrackingEnabled() false. That gives true && (true xor false) = true, so
            // the toast shows.
            changeTheme = !useDayNightTheme && (darkTheme xor AppState.isTrackingEnabled())
        } else {
            // Example: auto theme off, screen dark (true), App.darkTheme false. true xor false =
            // true, so a toast is due.
            changeTheme = darkTheme xor App.darkTheme
        }
        if (changeTheme) {
            // The text names the target theme: a dark screen announces the day theme and a light
            // screen announces the night theme.
            ToastUtils.showToastRes(this, if (this.darkTheme) StringRes.EnablingDayThemeElps else StringRes.EnablingNightThemeElps, false)
        }
        super.finish()
    }

    /**
     * Request 2 is AreasPreferenceActivity and request 1 is TextSizeActivity, both started from
     * onItemClick. Other request codes, and results other than RESULT_OK, are ignored, and super
     * is not called for any of them.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != 1) {
            if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
                // The areas screen only needs the rows redrawn. settingsChanged is not set here,
                // so this RESULT_OK is not carried across a recreation.
                setResult(Activity.RESULT_OK)
                val adapter = adapter
                if (adapter != null) {
                    adapter.notifyDataSetChanged()
                    return
                }
            }
        } else if (resultCode == Activity.RESULT_OK) {
            // Must be set before scheduleRecreate, so onSaveInstanceState writes "tag" and the
            // recreated instance still returns RESULT_OK.
            settingsChanged = true
            setResult(Activity.RESULT_OK)
            scheduleRecreate()
        }
    }

    /**
     * Unregisters the package receiver only if registerPackageReceiver created one. A Throwable
     * from unregisterReceiver, such as IllegalArgumentException for a receiver that is not
     * registered, is reported rather than thrown. The field is cleared in both cases.
     */
    public override fun onDestroy() {
        super.onDestroy()
        val receiver = navigatorReceiver
        if (receiver != null) {
            try {
                unregisterReceiver(receiver)
            } catch (e: Throwable) {
                ErrorReporter.report(e)
            }
            navigatorReceiver = null
        }
    }

    /** Watches apps being installed or removed while the external navigator dialog is open. */
    @JvmField
    var navigatorReceiver: BroadcastReceiver? = null

    /** Registers the package receiver once; onDestroy unregisters it. */
    fun registerPackageReceiver() {
        if (navigatorReceiver == null) {
            val filter = IntentFilter(Intent.ACTION_PACKAGE_ADDED)
            filter.addAction(Intent.ACTION_PACKAGE_REMOVED)
            // Package broadcasts carry a package: data URI, so without this scheme the filter
            // would match none of them.
            filter.addDataScheme("package")
            val receiver = BaseActivity.NavigatorReceiver()
            registerReceiver(receiver, filter)
            navigatorReceiver = receiver
        }
    }

    /** The navigator apps known to the app, only the installed ones when [installedOnly]. */
    fun loadActionItems(installedOnly: Boolean): MutableList<Any?> {
        val list = ArrayList<Any?>()
        // Keeps the registry's order. With installedOnly false, every registered navigator is
        // returned.
        for (navigator in NavigatorRegistry.getNavigators()) {
            if (!installedOnly || navigator.isInstalled(this)) list.add(navigator)
        }
        return list
    }

    /** The app stores installed on the device (the store entries whose app is there): they can open a navigator's page. */
    fun findIntentCheckers(): ArrayList<Any?> {
        val list = ArrayList<Any?>()
        // Entries that are not UrlIntentChecker are skipped. loadIcon runs for every checker,
        // including ones left out of the result.
        for (entry in LazyHolder.LAZY_VALUE.value as Array<*>) {
            val store = entry as? UrlIntentChecker ?: continue
            store.loadIcon(this)
            if (store.status == 1) list.add(store)
        }
        return list
    }

    /** Opens the app's page in Google Play; 1 when some app took it, 0 when none did. */
    fun openStorePage(packageName: String?): Int =
        if (startActivitySafeRaw(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))) 1 else 0

    /** Lets the driver pick the store that opens the navigator's page. */
    fun showStoreChooser(navigator: Navigator, stores: ArrayList<*>) {
        // Each label falls back to the package name when the store has none. The labels keep the
        // order of stores, so the dialog's `which` index picks the matching entry.
        val labels = Array<CharSequence>(stores.size) { (stores[it] as UrlIntentChecker).let { store -> store.label ?: store.packageName } }
        val builder: XAlertDialog.Builder = createDialogBuilder(0)
        builder.setItems(labels) { _, which ->
            val store = stores[which] as UrlIntentChecker
            // Tries the chosen store's intent first. openStorePage runs only if that start fails,
            // and the error text appears only when both fail.
            if (!startActivitySafeRaw(navigator.intentFor(store)) && openStorePage(navigator.packageName) <= 0) {
                showStringResource(StringIds.ErrorTryAgainReboot)
            }
        }
        builder.setNegativeButton(StringIds.Cancel, null)
        val dialog = builder.create()
        currentDialog = dialog
        dialog.show()
    }

    /** Recreates the screen once the current message is handled. */
    fun scheduleRecreate() {
        MainThread.post2(ActivityTask(this, 0))
    }

    /**
     * Finds the tapped row's position, then branches on item.first. Type 1 is a switch row that is
     * toggled in place, type 0 is an action row chosen by its title id in item.second, and any
     * other type is ignored. For switch rows, isEnabled() is the state before the tap. Any
     * Throwable is reported instead of reaching the click dispatch.
     */
    override fun onItemClick(view: View?) {
        try {
            val adapter = adapter
            val listView: XListView? = listView
            if (view != null && adapter != null && listView != null) {
                // Walk up to the list row that contains the clicked view and get its position
                var child: View = view
                var parent: ViewParent? = view.parent
                var position = -1
                // Example: if the row is child 2 among the list's visible children and
                // firstVisiblePosition is 5, the position is 7. If the view is not inside the
                // list, the loop stops at the first non-View parent and position stays -1.
                while (parent is View) {
                    if (parent == listView) {
                        for (index in listView.childCount - 1 downTo 0) {
                            if (child === listView.getChildAt(index)) {
                                position = listView.firstVisiblePosition + index
                                break
                            }
                        }
                        break
                    }
                    child = parent
                    parent = child.parent
                }
                // Only positions from 1 up are handled: -1 (row not found) and 0 both fall through
                // to the final return.
                if (position > 0) {
                    val item = adapter.getItem(position)
                    if (item != null) {
                        val type = item.first
                        if (type != 0) {
                            // Only switch items (type 1) are toggled here
                            if (type != 1) {
                                return
                            }
                            val titleId = item.second
                            if (titleId == StringRes.KeepScreenOn) {
                                val enabled = !item.isEnabled()
                                App.keepScreenOn = enabled
                                PrefsBundleSync.prefsHolder.putBoolean2(this, "keep_screen_on", enabled)
                                // Runs only after both App.keepScreenOn and the stored preference
                                // hold the new value.
                                applyKeepScreenOn()
                            } else if (titleId == StringRes.Vibration) {
                                val enabled = !item.isEnabled()
                                App.vibrate = enabled
                                PrefsBundleSync.prefsHolder.putBoolean2(this, "vibrate", enabled)
                            } else if (titleId == StringRes.OrdersSound) {
                                App.ordersSound = !item.isEnabled()
                                PrefsBundleSync.prefsHolder.putBoolean2(this, "orders_sound", App.ordersSound)
                            } else if (titleId == StringRes.OrdersWindows) {
                                // Here the enabled state is the default. Switching it on removes
                                // the key, and switching it off stores false. Example: checked
                                // before the tap gives newOrdersWindows false and a stored false.
                                val checked = item.isEnabled()
                                App.newOrdersWindows = !checked
                                if (!checked) {
                                    PrefsBundleSync.prefsHolder.remove2(this, "new_orders_windows")
                                } else {
                                    PrefsBundleSync.prefsHolder.putBoolean2(this, "new_orders_windows", false)
                                }
                            } else if (titleId == StringRes.AreasMarkupsPreference) {
                                // Same pattern as the orders windows row, but stored as an int.
                                // Switching off stores 0 for "amp", and switching on removes the
                                // key.
                                val checked = item.isEnabled()
                                App.areasMarkups = !checked
                                if (!checked) {
                                    PrefsBundleSync.prefsHolder.remove2(this, "amp")
                                } else {
                                    PrefsBundleSync.prefsHolder.putInt2(this, "amp", 0)
                                }
                            } else if (titleId == StringRes.ShowPhoneToClientPreference) {
                                // AppState receives only the new value; nothing is written to
                                // prefsHolder here.
                                AppState.setShowPhonePref(this, !item.isEnabled())
                            } else if (titleId == StringRes.MapTrafficSaving) {
                                val enabled = !item.isEnabled()
                                App.mapSaving = enabled
                                PrefsBundleSync.prefsHolder.putBoolean2(this, "map_saving", enabled)
                                // The bitmap cache is cleared on each toggle of this row, whether
                                // the row is switched on or off.
                                BitmapPool.clearBitmapCache()
                            } else if (titleId == StringRes.AppAnimations) {
                                val checked = item.isEnabled()
                                // Here the checked state is stored without negation. A row that
                                // was checked before the click sets noAnim and stores 1, and
                                // clearing it removes the key.
                                App.noAnim = checked
                                if (checked) {
                                    PrefsBundleSync.prefsHolder.putInt2(this, "no_anim", 1)
                                } else {
                                    PrefsBundleSync.prefsHolder.remove2(this, "no_anim")
                                }
                                onThemeChanged()
                                // Tells the caller that a setting changed, without setting
                                // settingsChanged.
                                setResult(Activity.RESULT_OK)
                            }
                            // Reached for every type-1 row, including one whose title matches none
                            // of the branches above, so all rows are redrawn after the toggle.
                            adapter.notifyDataSetChanged()
                            return
                        }

                        val titleId = item.second
                        if (titleId == TitleIds.Language) {
                            showLanguageDialog()
                            return
                        }

                        if (titleId == StringRes.OrdersAreas) {
                            startActivityForResultClass(AreasPreferenceActivity::class.java, 2)
                            return
                        }

                        if (titleId == StringRes.PriceMarkupPreference) {
                            dismissDialogs()
                            try {
                                val builder: XAlertDialog.Builder = createDialogBuilder(0)
                                builder.setTitle(StringRes.PriceMarkupPreference)
                                // The labels are built from the lazily created ids on first use
                                // and then kept in PreferenceChoices, so later openings skip
                                // getStrings.
                                val values = (PreferenceChoices.priceMarkupModes as LazyValue<*>).value as IntArray
                                var labels = PreferenceChoices.priceMarkupLabels
                                if (labels == null) {
                                    labels = getStrings(values)
                                    PreferenceChoices.priceMarkupLabels = labels
                                }
                                // Row 1 is checked while App.priceMarkupOff is false, and row 0
                                // otherwise.
                                builder.setSingleChoiceItems(labels, if (!App.priceMarkupOff) 1 else 0, PreferencesDialogListener(this, 5))
                                builder.setNegativeButton(StringIds.Cancel, PreferencesDialogListener(this, 1))
                                val cancelListener = PreferencesCancelListener(this, 1)
                                // The cancel listener and cancelable flag are set on the builder's
                                // params directly, before create(), so the built dialog picks them
                                // up.
                                val params: XAlertController.AlertParams = builder.params
                                params.onCancelListener = cancelListener
                                params.cancelable = true
                                val dialog: XAlertDialog = builder.create()
                                currentDialog = dialog
                                AppHelpers.setupDialogList(dialog, false)
                                // A tap outside does not close the dialog. Back goes to the cancel
                                // listener, and the Cancel button goes to its own
                                // PreferencesDialogListener.
                                dialog.setCanceledOnTouchOutside(false)
                                return
                            } catch (e: Throwable) {
                                ErrorReporter.report(e)
                                showStringResource(StringIds.ErrorTryAgain)
                                return
                            }
                        }

                        if (titleId == StringRes.Navigation) {
                            dismissDialogs()
                            try {
                                val builder: XAlertDialog.Builder = createDialogBuilder(0)
                                builder.setTitle(StringRes.Navigation)
                                val values = (PreferenceChoices.navigationModes as LazyValue<*>).value as IntArray
                                var labels = PreferenceChoices.navigationModeLabels
                                if (labels == null) {
                                    labels = getStrings(values)
                                    PreferenceChoices.navigationModeLabels = labels
                                }
                                // Row 1 is checked while App.navigateNorth is true, and row 0
                                // otherwise.
                                builder.setSingleChoiceItems(labels, if (App.navigateNorth) 1 else 0, PreferencesDialogListener(this, 2))
                                builder.setNegativeButton(StringIds.Cancel, PreferencesDialogListener(this, 3))
                                val cancelListener = PreferencesCancelListener(this, 2)
                                val params: XAlertController.AlertParams = builder.params
                                params.onCancelListener = cancelListener
                                params.cancelable = true
                                val dialog: XAlertDialog = builder.create()
                                currentDialog = dialog
                                AppHelpers.setupDialogList(dialog, false)
                                dialog.setCanceledOnTouchOutside(false)
                                return
                            } catch (e: Throwable) {
                                ErrorReporter.report(e)
                                showStringResource(StringIds.ErrorTryAgain)
                                return
                            }
                        }

                        if (titleId == StringRes.DayNightMode) {
                            dismissDialogs()
                            try {
                                val builder: XAlertDialog.Builder = createDialogBuilder(0)
                                builder.setTitle(StringRes.DayNightMode)
                                val values = (PreferenceChoices.dayNightModes as LazyValue<*>).value as IntArray
                                var labels = PreferenceChoices.dayNightModeLabels
                                if (labels == null) {
                                    labels = getStrings(values)
                                    PreferenceChoices.dayNightModeLabels = labels
                                }

                                // Worked cases: auto theme on gives 1 with extendedDayNight and
                                // nightThemeMode 2, otherwise 0. Auto theme off with
                                // extendedDayNight gives 3 when dark and 2 when light. Auto theme
                                // off without extendedDayNight gives 1 when light and stays 2 when
                                // dark.
                                var selected = 2
                                if (App.autoTheme) {
                                    if (FeatureFlags.extendedDayNight && App.nightThemeMode == 2) {
                                        selected = 1
                                    } else {
                                        selected = 0
                                    }
                                } else if (FeatureFlags.extendedDayNight) {
                                    if (App.darkTheme) {
                                        selected = 3
                                    }
                                } else if (!App.darkTheme) {
                                    selected = 1
                                }
                                // The listener receives the same values array the labels were
                                // built from, so a picked index lines up with its id.
                                builder.setSingleChoiceItems(labels, selected, PreferenceChoiceListener(this, values, 1))
                                builder.setNegativeButton(StringIds.Cancel, PreferencesDialogListener(this, 4))
                                val cancelListener = PreferencesCancelListener(this, 3)
                                val params: XAlertController.AlertParams = builder.params
                                params.onCancelListener = cancelListener
                                params.cancelable = true
                                val dialog: XAlertDialog = builder.create()
                                currentDialog = dialog
                                AppHelpers.setupDialogList(dialog, false)
                                dialog.setCanceledOnTouchOutside(false)
                                return
                            } catch (e: Throwable) {
                                ErrorReporter.report(e)
                                showStringResource(StringIds.ErrorTryAgain)
                                return
                            }
                        }

                        if (titleId == StringRes.TextSize) {
                            // Request code 1 leads to the recreate branch of onActivityResult once
                            // the text size screen returns RESULT_OK.
                            startActivityForResultClass(TextSizeActivity::class.java, 1)
                            return
                        }

                        if (titleId == StringRes.UpdatePreference) {
                            dismissDialogs()
                            try {
                                val builder: XAlertDialog.Builder = createDialogBuilder(0)
                                builder.setTitle(StringRes.UpdatePreference)
                                val values = (PreferenceChoices.updateModes as LazyValue<*>).value as IntArray
                                var labels = PreferenceChoices.updateModeLabels
                                if (labels == null) {
                                    labels = getStrings(values)
                                    PreferenceChoices.updateModeLabels = labels
                                }
                                // Row 1 is checked while App.updateOnlyManual is true, and row 0
                                // otherwise.
                                builder.setSingleChoiceItems(labels, if (App.updateOnlyManual) 1 else 0, PreferencesDialogListener(this, 6))
                                builder.setNegativeButton(StringIds.Cancel, PreferencesDialogListener(this, 7))
                                val cancelListener = PreferencesCancelListener(this, 4)
                                val params: XAlertController.AlertParams = builder.params
                                params.onCancelListener = cancelListener
                                params.cancelable = true
                                val dialog: XAlertDialog = builder.create()
                                currentDialog = dialog
                                AppHelpers.setupDialogList(dialog, false)
                                dialog.setCanceledOnTouchOutside(false)
                                return
                            } catch (e: Throwable) {
                                ErrorReporter.report(e)
                                showStringResource(StringIds.ErrorTryAgain)
                                return
                            }
                        }

                        if (titleId == StringRes.SoundOutput) {
                            dismissDialogs()
                            try {
                                val builder: XAlertDialog.Builder = createDialogBuilder(0)
                                builder.setTitle(StringRes.SoundOutput)
                                val values = (PreferenceChoices.soundOutputs as LazyValue<*>).value as IntArray
                                var labels = PreferenceChoices.soundOutputLabels
                                if (labels == null) {
                                    labels = getStrings(values)
                                    PreferenceChoices.soundOutputLabels = labels
                                }
                                val current = SoundOutputLabels.soundOutputLabel()
                                val choiceListener = PreferenceChoiceListener(this, values, 2)
                                // indexOf returns -1 when the current output is not among values,
                                // and maxOf clamps that to 0, so the first row is checked.
                                // Example: values of length 3 without current gives index 0.
                                builder.setSingleChoiceItems(labels, maxOf(0, values.indexOf(current)), choiceListener)
                                // Offer a reset button unless the ring output is already selected
                                if (current != StringRes.SoundOutputRing) {
                                    builder.setNeutralButton(StringRes.Reset, choiceListener)
                                }
                                builder.setNegativeButton(StringIds.Cancel, PreferencesDialogListener(this, 8))
                                val cancelListener = PreferencesCancelListener(this, 5)
                                val params: XAlertController.AlertParams = builder.params
                                params.onCancelListener = cancelListener
                                params.cancelable = true
                                val dialog: XAlertDialog = builder.create()
                                currentDialog = dialog
                                AppHelpers.setupDialogList(dialog, false)
                                dialog.setCanceledOnTouchOutside(false)
                                return
                            } catch (e: Throwable) {
                                ErrorReporter.report(e)
                                showStringResource(StringIds.ErrorTryAgain)
                                return
                            }
                        }

                        if (titleId == StringRes.ExternalNavigator) {
                            dismissDialogs()
                            // Registered before the dialog is built, so apps installed or removed
                            // while it is open are seen. Calling it again for a later opening
                            // registers nothing new.
                            registerPackageReceiver()
                            try {
                                val builder: XAlertDialog.Builder = createDialogBuilder(0)
                                builder.setNegativeButton(StringIds.Back, PreferencesDialogListener(this, 9))
                                val cancelListener = PreferencesCancelListener(this, 6)
                                val params: XAlertController.AlertParams = builder.params
                                params.onCancelListener = cancelListener
                                params.cancelable = true
                                val navigatorIndex = App.navigatorIndex
                                // The installed navigators come first, and the extra navigator is
                                // always last. Example: two installed navigators give an array of
                                // three, with the extra one at index 2.
                                val list = loadActionItems(true)
                                list.add((extraNavigator as LazyValue<*>).value as SimpleNavigator)
                                val navigators = Array(list.size) { index -> list[index] as Navigator }
                                // NavigatorAdapter receives App.navigatorIndex for the current
                                // choice. The click listener gets the same navigators array, so a
                                // clicked position maps to the entry shown.
                                builder.setAdapter(NavigatorAdapter(builder.params.context, navigators, navigatorIndex, darkTheme), IndexedClickListener(19, this, navigators))
                                val dialog: XAlertDialog = builder.create()
                                currentDialog = dialog
                                AppHelpers.setupListView(dialog)
                                AppHelpers.setupDialogList(dialog, false)
                                dialog.setCanceledOnTouchOutside(false)
                                return
                            } catch (e: Throwable) {
                                ErrorReporter.report(e)
                                showStringResource(StringIds.ErrorTryAgain)
                                return
                            }
                        }

                        if (titleId == StringRes.BuiltinNavigator) {
                            dismissDialogs()
                            try {
                                val builder: XAlertDialog.Builder = createDialogBuilder(0)
                                builder.setTitle(StringRes.BuiltinNavigator)
                                val values = (PreferenceChoices.builtinNavigators as LazyValue<*>).value as IntArray
                                // MapProviderAdapter takes boxed Integers while the listener keeps
                                // the IntArray. Both arrays come from the same values in the same
                                // order, so positions match.
                                val integers: Array<Int> = values.toTypedArray()
                                builder.setAdapter(MapProviderAdapter(this, integers), PreferenceChoiceListener(this, values, 0))
                                builder.setNegativeButton(StringIds.Cancel, PreferencesDialogListener(this, 0))
                                val cancelListener = PreferencesCancelListener(this, 0)
                                val params: XAlertController.AlertParams = builder.params
                                params.onCancelListener = cancelListener
                                params.cancelable = true
                                val dialog: XAlertDialog = builder.create()
                                currentDialog = dialog
                                AppHelpers.setupDialogList(dialog, false)
                                dialog.setCanceledOnTouchOutside(false)
                                return
                            } catch (e: Throwable) {
                                ErrorReporter.report(e)
                                showStringResource(StringIds.ErrorTryAgain)
                                return
                            }
                        }

                        if (titleId == StringRes.PublicOfferPreference) {
                            val url = App.publicOfferUrl
                            if (url != null) {
                                // A null URL skips this block and reaches the outer return. An
                                // empty URL becomes null, so nothing opens, matching hasAppNote,
                                // which is false for both.
                                val offerUrl = if (url.length <= 0) null else url
                                if (offerUrl != null) {
                                    openUri(0, offerUrl)
                                }
                                return
                            }
                        }
                        return
                    }
                }
                return
            }
        } catch (e: Throwable) {
            ErrorReporter.report(e)
        }
    }

    /**
     * Finds the long-pressed row with the same upward walk as onItemClick, and fetches its item
     * only for positions from 1 up. Any Throwable is reported rather than thrown.
     */
    override fun onItemLongClick(view: View?) {
        try {
            val adapter = adapter
            val listView: XListView? = listView
            if (view != null && adapter != null && listView != null) {
                // Walk up to the list row that contains the clicked view and get its position
                var child: View = view
                var parent: ViewParent? = view.parent
                var position = -1
                while (parent is View) {
                    if (parent == listView) {
                        for (index in listView.childCount - 1 downTo 0) {
                            if (child === listView.getChildAt(index)) {
                                position = listView.firstVisiblePosition + index
                                break
                            }
                        }
                        break
                    }
                    child = parent
                    parent = child.parent
                }
                if (position > 0) {
                    adapter.getItem(position)
                }
                return
            }
            return
        } catch (e: Throwable) {
            ErrorReporter.report(e)
            return
        }
    }

    /**
     * The result is restored before super runs. Either this instance already changed settings, or
     * the saved state carries "tag" from an instance that did.
     */
    public override fun onPostCreate(bundle: Bundle?) {
        if (settingsChanged) {
            setResult(Activity.RESULT_OK)
        } else if (bundle != null && bundle.getBoolean("tag", false)) {
            settingsChanged = true
            setResult(Activity.RESULT_OK)
        }

        super.onPostCreate(bundle)
        // The list is set up only when the base class reports that the content view was set.
        // Otherwise the adapter stays null and the refresh calls do nothing.
        if (contentViewSet) {
            val listView: XListView? = listView
            if (listView != null) {
                listView.setSelector(Drawables.transparentDrawable)
                listView.setDivider(null)
                listView.setDividerHeight(0)
                listView.setItemsCanFocus(true)
                @Suppress("UNCHECKED_CAST")
                val adapter = PreferenceListAdapter(this, 1, (SoundOutputLabels.firstLazy as LazyValue<*>).value as List<PreferenceItem>)
                adapter.cachedMode = App.mapMode
                adapter.cachedFlag = App.mapSaving
                // Long options are shown only while bit 0x8 of featureMask is clear. Example: mask
                // 0x9 has the bit set, so showLongOptions is false.
                adapter.showLongOptions = (App.featureMask and 8L) == 0L
                val url: String? = App.publicOfferUrl
                // True only for a non-null, non-empty URL, the same case in which tapping the
                // public offer row opens it.
                adapter.hasAppNote = !(url == null || url.length == 0)
                adapter.cachedLanguage = ErrorReporter.currentLocale().language
                adapter.cachedLocale = ErrorReporter.localeFor(this)
                this.adapter = adapter
                listView.setAdapter(adapter)
            }
        }
    }

    /**
     * "tag" is written only when true. A bundle without the key reads as false in onPostCreate.
     */
    public override fun onSaveInstanceState(bundle: Bundle) {
        super.onSaveInstanceState(bundle)
        if (settingsChanged) {
            bundle.putBoolean("tag", true)
        }
    }

    companion object {
        /**
         * Numerically equal to Activity.RESULT_CANCELED, which is 0.
         */
        @JvmField
        val RESULT_NONE: Int = 0
    }
}
