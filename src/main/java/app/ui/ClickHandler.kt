/*
 * Routes clicks from many screens through one listener: kind picks the branch, and host is cast to
 * the type that branch expects, so a host of the wrong type throws ClassCastException. Kinds 0 to
 * 15 each have their own branch, and every other value falls through to the compass branch. Most
 * branches call straight back into the host. The longer ones find a list row from the clicked
 * view, build an id=…&value=… save request, animate a scroll before accepting rules, reset the
 * text size, or turn the map bearing back. Each branch returns on its own, so nothing carries over
 * between kinds.
 */
package app.ui

import activities.AdListActivity
import activities.BaseActivity
import activities.BonusProgramActivity
import activities.DesiredAddressActivity
import activities.MyStatsActivity
import activities.PassengerReviewActivity
import activities.ProfileInfoActivity
import activities.RegisterActivity
import activities.RuleActivity
import activities.TextSizeActivity
import android.animation.ObjectAnimator
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewParent
import android.widget.AbsListView
import android.widget.CompoundButton
import android.widget.EditText
import androidx.activity.ComponentActivity
import androidx.compose.runtime.SnapshotMutableFloatStateImpl
import app.App
import com.google.android.material.button.MaterialButtonGroup
import com.google.android.material.datepicker.MaterialDatePicker
import com.mapbox.maps.CameraOptions
import app.model2.Option
import app.model2.Tag
import app.tasks.PrefsBundleSync
import app.tasks.TelemetryCollector
import kotlin.Lazy as LazyValue
import app.download2.City
import util.XScrollView
import java.util.concurrent.CopyOnWriteArraySet

class ClickHandler(val host: Any?, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        val action = kind
        var i = -1
        var options: Array<out Option?>? = null
        var link: String? = null
        val bHost = host
        when (action) {
            0 -> {
                val activity = bHost as AdListActivity
                activity.openAddAd()
                return
            }

            1 -> {
                val activity = bHost as DesiredAddressActivity
                val place: City? = activity.currentPlace
                if (place != null) {
                    val latitude = place.lat
                    val longitude = place.lon
                    // Coordinates of exactly 0.0 and 0.0 are treated as absent and passed on as
                    // null; any other pair, even one with a single zero, is passed through.
                    if (latitude == 0.0 && longitude == 0.0) {
                        activity.finishWithPlace(place, null, null)
                    } else {
                        activity.finishWithPlace(place, latitude, longitude)
                    }
                }
                return
            }

            2 -> {
                val adapter = bHost as SearchAdapter
                var v = view
                if (v != null) {
                    var parent: ViewParent? = v.parent
                    // Walks up to the nearest AbsListView ancestor; v ends as that list's direct
                    // child, and i becomes firstVisiblePosition plus the child's index, e.g. first
                    // visible 20 and child 2 give item 22.
                    while (parent is View) {
                        if (parent is AbsListView) {
                            val listView = parent
                            for (index in listView.childCount - 1 downTo 0) {
                                if (v === listView.getChildAt(index)) {
                                    i = listView.firstVisiblePosition + index
                                    break
                                }
                            }
                            break
                        }
                        v = parent as View
                        parent = v.parent
                    }
                    val item: City? = adapter.getItem(i)
                    // The suggestion callback runs only for a non-null item; adapter.listener must
                    // be a RouteCallback or the cast throws.
                    if (item != null) {
                        (adapter.listener as RouteCallback).onSuggestionClicked(adapter, item)
                    }
                    return
                }
                return
            }

            3 -> {
                val presenter = bHost as AddressInputPresenter
                presenter.queued = false
                presenter.views.search.setText("")
                return
            }

            4 -> {
                val activity: ComponentActivity = bHost as BaseActivity
                val language = app.util2.ErrorReporter.currentLocale().language
                // Starts the platform speech recognizer with the free-form language model in the
                // current locale's language; the result is delivered to the activity under request
                // code 1.
                val intent = Intent("android.speech.action.RECOGNIZE_SPEECH")
                intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form")
                intent.putExtra("android.speech.extra.LANGUAGE", language)
                activity.startActivityForResult(intent, 1)
                return
            }

            5 -> {
                (bHost as EditText).requestFocus()
                return
            }

            6 -> {
                val activity = bHost as BonusProgramActivity
                activity.startLoadingFlow()
                return
            }

            7 -> {
                val activity = bHost as MyStatsActivity
                val tag: Any? = view?.tag
                val statTag: Tag? = tag as? Tag
                if (statTag != null) {
                    val text = statTag.value
                    if (text != null) {
                        // An empty string leaves link null, so openUri is called only for a Tag
                        // whose value has at least one character; views whose tag is not a Tag are
                        // ignored.
                        if (text.length > 0) {
                            link = text
                        }
                        if (link != null) {
                            activity.openUri(0, link)
                        }
                    }
                }
                return
            }

            8 -> {
                val activity = bHost as PassengerReviewActivity
                activity.finish()
                return
            }

            9 -> {
                val activity = bHost as ProfileInfoActivity
                // loadRequested guards against sending twice: it is set before the request goes
                // out, and while it stays true later clicks do nothing. Nothing is sent when the
                // adapter is missing or has no items.
                if (!activity.loadRequested) {
                    val itemAdapter = activity.itemAdapter
                    if (itemAdapter != null) {
                        options = itemAdapter.items
                    }
                    if (options != null && options.isNotEmpty()) {
                        activity.loadRequested = true
                        activity.disableControls()
                        val callback = ProfileInfoRequestCallback(activity)
                        val query = TelemetryCollector.regionBuilder
                        // regionBuilder is a shared StringBuilder on TelemetryCollector, so it is
                        // emptied before reuse; otherwise leftover text would be prepended to this
                        // request.
                        query.setLength(0)
                        var first = true
                        // Builds id and value pairs and skips null options; only the ids go
                        // through Uri.encode. Options ("a b", 1) and ("c", 2) give
                        // id=a%20b&value=1&id=c&value=2.
                        for (option in options) {
                            if (option != null) {
                                if (first) {
                                    query.append("id=")
                                    first = false
                                } else {
                                    query.append("&id=")
                                }
                                query.append(Uri.encode(option.id))
                                query.append("&value=")
                                query.append(option.value)
                            }
                        }
                        callback.send(1, "save_profile_info", query.toString())
                    }
                }
                return
            }

            10 -> {
                val activity = bHost as RegisterActivity
                activity.onRegisterClick()
                return
            }

            11 -> {
                val activity = bHost as RuleActivity
                val scrollView: XScrollView? = activity.scrollContainer
                if (scrollView != null) {
                    val height = scrollView.height
                    val maxScrollY = scrollView.getChildAt(0).height - height
                    val scrollY = scrollView.scrollY
                    // Still far from the bottom: scroll down by most of a screen instead of accepting
                    if (maxScrollY - scrollY >= activity.getTouchSlop()) {
                        scrollView.smoothScrollBy(0, 0)
                        val value = (LazyHolder4.lock as LazyValue<*>).value as ScrollYProperty
                        value.scrolling = false
                        // The target is 90% of the view height below the current position, capped
                        // at the bottom: height 1000, scrollY 200 and max 3000 give 1100, while a
                        // max of 1050 gives 1050.
                        val min = Math.min((height * 9 / 10) + scrollY, maxScrollY)
                        // One animator is kept on the activity and reused: an existing one is
                        // cancelled and retargeted, and a new one is created only once, with a 333
                        // ms duration.
                        var animator: ObjectAnimator? = activity.buttonAnimator
                        if (animator != null) {
                            animator.cancel()
                            animator.setIntValues(min)
                        } else {
                            animator = ObjectAnimator.ofInt(scrollView, value as android.util.Property<XScrollView, Int>, min)
                            activity.buttonAnimator = animator
                            animator.setDuration(333L)
                        }
                        animator.start()
                        return
                    }
                }
                // Reached when there is no scroll view or the remaining scroll is under the touch
                // slop. A checked box confirms the rules; otherwise a dialog asks for acceptance,
                // and its positive button is handled by DialogClickHandler kind 10.
                val button: CompoundButton? = activity.checkBox
                if (button != null && button.isChecked) {
                    activity.confirmRule()
                } else {
                    val resources = activity.resources
                    val params = app.sound.DialogParamsPool.obtain(resources.getString(app.res.ids.StringRes.RuleAcceptMsg))
                    params.positiveText = resources.getString(app.res.ids.StringRes.RuleAcceptButton)
                    params.neutralText = resources.getString(app.res.ids.StringRes.Back)
                    params.positiveListener = DialogClickHandler(activity, 10)
                    params.titleRes = -2
                    activity.showDialog(params)
                }
                return
            }

            12 -> {
                val activity = bHost as TextSizeActivity
                // A pending progress update is cancelled first, so the queued runnable no longer
                // runs after the reset.
                if (activity.progressUpdatePending) {
                    activity.progressUpdatePending = false
                    app.util2.MainThread.cancel(activity.progressRunnable2)
                }
                app.LocalizedApplication.fontScale.floatValue = 1.0f
                PrefsBundleSync.prefsHolder.remove2(activity, "text_size")
                val preview = activity.previewHolder
                if (preview != null) {
                    preview.clearButton.isEnabled = false
                    preview.seekBar.progress = 5
                    app.util2.TypefaceHelper.scaleTextSizes(1.0f, preview.root, (ViewUtils.lazyInstance as LazyValue<*>).value as IntArray)
                }
                // setResult(-1) reports RESULT_OK to the caller, even when the size was already at
                // its default.
                activity.setResult(-1)
                return
            }

            13 -> {
                MaterialButtonGroup.c(bHost as MaterialButtonGroup, view)
                return
            }

            14 -> {
                MaterialDatePicker.d(bHost as MaterialDatePicker<*>, view)
                return
            }

            15 -> {
                val views = bHost as RequestViews
                // pending is handled only when present; a value that is not a PendingAction throws
                // at the cast.
                val pending = views.pending as app.util2.PendingAction?
                if (pending != null) {
                    views.handle(pending)
                }
                return
            }

            else -> {
                val plugin = (bHost as app.compass.CompassButton).plugin
                if (plugin != null) {
                    // The compass click turns the map back to bearing 0 only when the settings
                    // allow clicks. The turn is animated over 300 ms when the camera animations
                    // plugin is available; otherwise the camera manager sets it at once.
                    val bearing: Double = 0.0
                    if (plugin.settings.clickable) {
                        val animations = plugin.cameraAnimations
                        if (animations != null) {
                            val cameraOptions = CameraOptions.Builder().bearing(bearing).build()
                            val duration: Long = 300L
                            animations.easeTo(cameraOptions, app.map.animation.AnimationOptions("Maps-Compass", duration, null))
                        } else {
                            val cameraManager = plugin.mapCameraManager
                            val cameraOptions = CameraOptions.Builder().bearing(bearing).build()
                            cameraManager.setCamera(cameraOptions)
                        }
                        // Every registered listener sets App.mapMode to 10 and redraws its target.
                        // Iterating the copy-on-write set works on a snapshot, so listeners added
                        // or removed during the loop do not disturb it.
                        for (listener in plugin.clickListeners as CopyOnWriteArraySet<CompassClickListener>) {
                            val target = listener.target
                            App.mapMode = 10
                            target.invalidate()
                        }
                    }
                }
                return
            }
        }
    }
}
