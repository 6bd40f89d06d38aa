/*
 * Lets the user either change which areas are enabled or pick a single address, and returns the
 * choice to the caller as an RESULT_OK Intent. onPostCreate builds the shared holders: the
 * progress holder, the map holder (container, placeholder text and current map controller), the
 * search presenter and the area picker. It also restores the area snapshot, the forced flag and
 * the title. Click and back handlers switch between the area list, the search panel and the map
 * container. After each switch onFinished recomputes background mode from which panels are
 * visible. onPointReached fills the map's address labels, and finishWithAreas or finishWithPlace
 * ends the screen with the result.
 */
package activities

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.SnapshotMutableFloatStateImpl
import androidx.lifecycle.coroutineScope
import app.App
import app.LocalizedApplication
import app.compat.ParcelableExtras
import com.markupartist.android.widget.ActionBar
import app.res.ids.StringRes as StringIds
import app.sound.FeatureFlags as BuildFlags
import app.sound.DialogParamsPool
import app.search.GeoPoint
import app.ui.AddressMapHolder
import app.ui.AddressPickerViews
import app.ui.AddressRunnable
import app.ui.AreasAdapter
import app.ui.CountdownTimer
import app.ui.DesiredAddressAction
import app.ui.DesiredAddressCollector
import app.ui.DesiredAddressCoroutine
import app.ui.DesiredAddressDialogListener
import app.ui.DesiredAddressResponseHandler
import app.ui.DesiredAddressTask
import app.ui.LazyValueHolder
import app.ui.MapController2
import app.ui.ObjectHolder
import app.ui.RouteCallback
import app.ui.SearchAdapter
import app.ui.AddressInputPresenter
import app.ui.TextBuffers
import app.connection.ClosestIdFinder
import app.ui3.MapLayer
import app.ui3.NavigationTarget
import app.download2.City
import app.model2.Selection2
import styles.ComUtils
import kotlinx.coroutines.launch
import app.res.ids.LayoutRes
import app.res.ids.StringRes
import app.res.ids.ViewIds
import app.util2.Callback
import app.util2.AppHelpers
import app.util2.MainThread
import app.util2.PushResultListener
import app.util2.StringPair
import app.util2.TypefaceHelper
import app.util2.ErrorReporter as UiUtils
import app.AppState

/**
 * Registers itself as the click listener for every search, map and done button of the area picker
 * and handles map point and suggestion callbacks from its base and helpers.
 */
class DesiredAddressActivity : LocationWarningActivity(), View.OnClickListener,
    RouteCallback, Callback {

    companion object {
        @JvmField val skipId: Int? = StringRes.Skip
        @JvmField val doneId: Int? = StringRes.Done
    }

    /**
     * Set only from the "forced_desired_address" extra or saved state. It is copied into every
     * result Intent and the saved state, and it decides whether updateWindowFlags pushes the
     * server setting.
     */
    @JvmField var forcedDesiredAddress: Boolean = false
    /**
     * Created in onPostCreate; its secondary slot is read as the TextView that onWindowModeChanged
     * updates.
     */
    @JvmField var progressHolder: ObjectHolder? = null
    /**
     * Snapshot of the area adapter's entries taken in onInactive, or the compacted array restored
     * in onPostCreate; null when there is no panel, no adapter or nothing saved.
     */
    @JvmField var areas: Array<Selection2?>? = null
    @JvmField var areasPanel: AddressPickerViews? = null
    /**
     * Its primary slot is the map container, its secondary is the placeholder TextView that also
     * serves as the GPS status view, and its tertiary is the attached map controller, or null
     * while no map is shown.
     */
    var mapHolder: ObjectHolder? = null
    @JvmField var searchPanel: AddressInputPresenter? = null
    /**
     * Last point shown by onPointReached; when no City is supplied it is a new City(0) carrying
     * just the coordinates.
     */
    @JvmField var currentPlace: City? = null
    /**
     * Guards checkAppUpdateState so the area request is sent at most once per activity instance.
     */
    @JvmField var areasRequested: Boolean = false
    /**
     * Second action bar action; hidden on creation and by the map and search views, shown again
     * only on return to the list while the adapter reports changes.
     */
    @JvmField var secondaryActionView: View? = null
    var primaryActionView: View? = null
    /**
     * Repeating timer owned by setMapView; each newly attached map cancels the previous one first,
     * so at most one runs.
     */
    var refreshTask: CountdownTimer? = null
    var pendingCount: Int = 0
    /**
     * Posted 667 ms after onPostCreate.
     */
    @JvmField val refreshRunnable: Runnable = DesiredAddressTask(this, 0)

    override fun onInactive() {
        super.onInactive()
        val holder = mapHolder
        if (holder != null) {
            // Re-enables camera error reporting on the attached controller while the activity is
            // inactive.
            val controller = holder.tertiary as NavigationTarget?
            if (controller != null) (controller as MapController2).suppressCameraErrors = false
        }
        // keep the current area choices so they survive the pause
        val panel = areasPanel
        if (panel != null) {
            val adapter = panel.list.adapter as? AreasAdapter
            if (adapter != null) {
                val src = adapter.items
                // The new array is independent of the adapter's list, though its entries are the
                // same objects.
                areas = Array<Selection2?>(src.size) { idx -> src[idx] }
            } else {
                areas = null
            }
        } else {
            areas = null
        }
    }

    /**
     * The area panel gets only the side insets, with zero top and bottom, while the search panel
     * receives all five values.
     */
    override fun applyPaddings(top: Int, bottom: Int, left: Int, right: Int, topRight: Int) {
        super.applyPaddings(top, bottom, left, right, topRight)
        val panel = areasPanel
        if (panel != null) {
            panel.setMargins(0, 0, left, right, topRight)
        }
        searchPanel?.setMargins(top, bottom, left, right, topRight)
        val warning = gpsWarningView
        if (warning != null) {
            // The warning view takes the horizontal insets and keeps its own vertical padding.
            warning.setPadding(left, warning.paddingTop, topRight, warning.paddingBottom)
        }
    }

    override fun getPrimaryIconIds(): IntArray {
        // Both icon getters return the same lazily held array.
        return LazyValueHolder.iconIds.value as IntArray
    }

    override fun getFallbackIconIds(): IntArray {
        return LazyValueHolder.iconIds.value as IntArray
    }

    override fun checkAppUpdateState() {
        super.checkAppUpdateState()
        // Nothing is requested before the content view exists or while finishing; the flag is set
        // before sending so repeated calls cannot send twice.
        if (!contentViewSet || isFinishing) return
        if (areasRequested) return
        areasRequested = true
        // the area list is requested only once per activity
        val handler = DesiredAddressResponseHandler(this)
        // Example: a forced screen sends "forced=1", any other sends "forced=0".
        handler.send(1, "areas", if (forcedDesiredAddress) "forced=1" else "forced=0")
    }

    override fun onMapError(controller: MapLayer?) {
        // A null controller makes setMapView drop the map and show the placeholder again.
        setMapView(controller as NavigationTarget?)
    }

    override fun onWindowModeChanged(isFullScreen: Boolean) {
        val holder = progressHolder ?: return
        val message = holder.secondary as TextView? ?: return
        // Without a progress holder or its message view the call does nothing.
        BaseActivity.setProgressText(this, message, null, isFullScreen, 2)
    }

    override fun updateLayout() {
        val holder = mapHolder ?: return
        val controller = holder.tertiary as NavigationTarget? ?: return
        (controller as MapController2).setOffset(navBarHeight, headerPaddingRight)
    }

    // Leaves the given view and returns to the area list.
    fun showOnlyView(target: View) {
        // The action bar comes back and the given view is hidden; the second action reappears only
        // when the adapter holds unsaved changes.
        actionBar?.let { UiUtils.setVisibility(View.VISIBLE, it) }
        UiUtils.setVisibility(View.GONE, target)
        val panel = areasPanel
        if (panel != null) {
            UiUtils.setVisibility(View.VISIBLE, panel.root)
            val adapter = panel.list.adapter as? AreasAdapter
            if (adapter != null && adapter.hasChanges()) {
                secondaryActionView?.let { UiUtils.setVisibility(View.VISIBLE, it) }
            }
        }
        // Runs after the visibility changes because onFinished derives background mode from them.
        onFinished()
        navBarPlaceholder?.let { UiUtils.setVisibility(View.VISIBLE, it) }
    }

    // Returns the enabled areas that have an id; without changes the activity just closes.
    fun finishWithAreas() {
        val panel = areasPanel
        val adapter = panel?.list?.adapter as? AreasAdapter
        // Example: entries A (currentSelection 1, itemId 5), B (currentSelection 0) and C
        // (currentSelection 1, itemId 0) yield a result list holding only A.
        if (adapter != null && adapter.hasChanges()) {
            val arr = adapter.items
            val chosen = ArrayList<Selection2>()
            for (entry in arr) {
                val area = entry as Selection2
                if (area.currentSelection == 1 && area.itemId != 0L) {
                    chosen.add(area)
                }
            }
            val data = Intent()
            data.putParcelableArrayListExtra("areas", chosen)
            data.putExtra("forced_desired_address", forcedDesiredAddress)
            setResult(Activity.RESULT_OK, data)
            finish()
        } else {
            // No result is set on this path.
            finish()
        }
    }

    /**
     * Builds the single-address result: name, id and comment when a place is given, city only when
     * present, coordinates under "point_lat"/"point_lon", and the forced flag.
     */
    fun finishWithPlace(place: City?, lat: Double?, lon: Double?) {
        val data = Intent()
        if (place != null) {
            data.putExtra("name", place.name)
            data.putExtra("id", place.id)
            data.putExtra("comment", place.comment)
            val city = place.cityName
            if (city != null) {
                data.putExtra("city", city)
            }
        }
        // Coordinates are added when either one differs from 0.0, so a point at exactly 0, 0 is
        // sent without them.
        if (lat != 0.0 || lon != 0.0) {
            data.putExtra("point_lat", lat)
            data.putExtra("point_lon", lon)
        }
        data.putExtra("forced_desired_address", forcedDesiredAddress)
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    fun setMapView(controller: NavigationTarget?) {
        val holder = mapHolder ?: return
        val parent = holder.primary as ViewGroup
        val prev = holder.tertiary as NavigationTarget?
        if (prev != null) {
            parent.removeView((prev as MapController2).mapView)
        }
        // without a map the placeholder text is shown again
        if (controller == null) {
            holder.tertiary = null
            UiUtils.setVisibility(View.VISIBLE, holder.secondary as TextView)
            return
        }
        holder.tertiary = controller
        (controller as AddressMapHolder).attachTo(parent)
        // restart the refresher that runs once a second
        val timer = refreshTask
        if (timer != null) {
            timer.cancel()
            refreshTask = null
            AppHelpers.purgeTimer()
        }
        val countdown = CountdownTimer(this)
        refreshTask = countdown
        AppHelpers.scheduleRepeating(countdown, 1L, 1000L)
        val areasIndex = ClosestIdFinder.getPrimaryIndex()
        // The coroutine starts only for a non-zero index and runs in the lifecycle scope, which is
        // cancelled when the activity is destroyed.
        if (areasIndex != 0) {
            val scope = lifecycle.coroutineScope
            scope.launch(block = DesiredAddressCoroutine(this, areasIndex))
        }
    }

    override fun setupHomeAction(actionBar: ActionBar) {
        super.setupHomeAction(actionBar)
        // Both actions call back into this activity with indexes 0 and 1; updateWindowFlags shows
        // the first only while a subtitle exists.
        val primary = actionBar.addAction(DesiredAddressAction(this, 0))
        primaryActionView = primary
        // the second action stays hidden until areas are changed
        val secondary = actionBar.addAction(DesiredAddressAction(this, 1))
        if (secondary != null) secondary.visibility = View.GONE
        secondaryActionView = secondary
    }

    /**
     * Shows the map container and hides the area list, the search panel, the second action and the
     * navigation bar placeholder.
     */
    fun showSearchView() {
        val holder = mapHolder
        if (holder != null) {
            UiUtils.setVisibility(View.VISIBLE, holder.primary as ViewGroup)
            val panel = areasPanel
            if (panel != null) {
                panel.root?.let { UiUtils.setVisibility(View.GONE, it) }
            }
            val search = searchPanel
            if (search != null) UiUtils.setVisibility(View.GONE, search.views.root)
            secondaryActionView?.let { UiUtils.setVisibility(View.GONE, it) }
            if (holder.tertiary == null) {
                // Map initialisation starts only when no controller is attached, initialisation is
                // pending and the activity is not paused.
                if (mapInitPending && !paused) {
                    startMapInit(13.0)
                }
            }
        }
        onFinished()
        navBarPlaceholder?.let { UiUtils.setVisibility(View.GONE, it) }
    }

    /**
     * Fills the map's name, house and city labels for a reached point, or shows its coordinates
     * when the point has no name.
     */
    override fun onPointReached(lat: Double, lon: Double, accuracy: Int, center: City?) {
        if (destroyed) return
        val holder = mapHolder
        val controller = holder?.tertiary as NavigationTarget?
        if (controller == null) {
            // the map is not ready yet, try again a little later
            MainThread.postDelayed2(333L, AddressRunnable(this, lat, lon, accuracy, center))
            return
        }
        val remember: City = center ?: City(0).also { it.lat = lat; it.lon = lon }
        currentPlace = remember
        val mapView = controller as AddressMapHolder
        val pointView = mapView.nameView
        val areaView = mapView.houseView
        val cityView = mapView.cityView
        // The labels and OK view become fully opaque and the progress bar disappears once a point
        // is known.
        pointView.alpha = 1f
        areaView.alpha = 1f
        cityView.alpha = 1f
        mapView.okView.alpha = 1f
        UiUtils.setVisibility(View.GONE, mapView.progressBar)

        val pointName = remember.name
        if (!pointName.isNullOrEmpty()) {
            val nameLen = pointName.length
            val house = remember.house
            // a house at the end of the name, after a space, is shown in its own view
            var suffix: CharSequence? = house
            // Example: name "Main Street 12" and house "12" give length 14 and house length 2. The
            // name ends with "12" and index 11 is a space, so the house view shows "12" and the
            // name view gets "Main Street ". A name of just "12" keeps the whole text, because the
            // house is not shorter than the name.
            if (house != null) {
                val houseLen = house.length
                if (1 > houseLen || houseLen >= nameLen || !pointName.endsWith(house, false)
                    || pointName[nameLen - houseLen - 1] != ' ') {
                    suffix = null
                }
            }
            if (suffix != null) {
                val prefixLen = nameLen - suffix.length
                val twin = StringPair(null, null)
                // The highlighted text replaces the plain house only when one is built; twin's
                // second value, set or not, then picks the medium or regular typeface.
                if (remember.highlightHouse) {
                    val activity = mapView.activity as DesiredAddressActivity
                    val newName = remember.buildHighlightedName(
                        false,
                        ComUtils.getDividerStyle(activity, true),
                        twin,
                        false,
                        false,
                        true,
                        activity::getString,
                        null,
                        null
                    )
                    if (newName != null) {
                        suffix = newName
                    }
                }
                UiUtils.setVisibility(View.VISIBLE, areaView)
                // Text and typeface are assigned only when they change, which avoids extra layout
                // passes.
                if (!suffix.contentEquals(areaView.text)) {
                    areaView.text = suffix
                    val typeface = if (twin.second == null) TypefaceHelper.regularTypeface else TypefaceHelper.mediumTypeface
                    if (typeface != null && typeface != areaView.typeface) {
                        areaView.typeface = typeface
                    }
                }
                val nameStr = pointView.text
                // The name view is rewritten only when it doesn't already hold this prefix.
                // Clearing its tag makes a later coordinate display see no stored GeoPoint and
                // redraw.
                if (nameStr == null || nameStr.length != prefixLen || !pointName.startsWith(nameStr)) {
                    pointView.text = pointName.substring(0, prefixLen)
                    pointView.requestLayout()
                    pointView.tag = null
                }
            } else {
                UiUtils.setVisibility(View.GONE, areaView)
                if (!pointName.contentEquals(pointView.text)) {
                    pointView.text = pointName
                    pointView.requestLayout()
                    pointView.tag = null
                }
            }
            val cityString = remember.cityName
            if (cityString != null && cityString.isNotEmpty()) {
                val cityTag = cityView.tag
                // The city view's tag holds the accuracy last shown; the text is set again only
                // when that accuracy differs, the city name differs or no Int tag is present.
                if (cityTag !is Int || accuracy != cityTag || !cityString.contentEquals(cityView.text)) {
                    cityView.text = cityString
                    cityView.tag = accuracy
                }
                UiUtils.setVisibility(View.VISIBLE, cityView)
            } else {
                UiUtils.setVisibility(View.GONE, cityView)
            }
            return
        }
        // no name: show the coordinates, the tag remembers which ones are shown
        val tagPoint = pointView.tag as? GeoPoint
        // The view's GeoPoint tag records the coordinates on screen; it is reused and updated in
        // place, and the text is rebuilt only when they differ.
        if (tagPoint == null || tagPoint.xCoord != lat || tagPoint.yCoord != lon) {
            val nf = AppState.getNumberFormat()
            val buf = TextBuffers.shared
            buf.setLength(0)
            // Example output: "55.75, 37.62", each part written in the app's number format, in the
            // shared buffer.
            buf.append(nf.format(lat)).append(", ").append(nf.format(lon))
            pointView.text = buf.toString()
            pointView.requestLayout()
            if (tagPoint != null) {
                tagPoint.xCoord = lat
                tagPoint.yCoord = lon
            } else {
                pointView.tag = GeoPoint(lat, lon)
            }
        }
        UiUtils.setVisibility(View.GONE, areaView)
        UiUtils.setVisibility(View.GONE, cityView)
    }

    /**
     * Chooses among three outcomes for a picked suggestion: finish with it, refine its name in the
     * search field, or ask the user.
     */
    override fun onSuggestionClicked(sender: SearchAdapter, place: City) {
        val id = place.id
        // A suggestion with an id always ends the screen through finishWithPlace.
        if (id == null || id.isEmpty()) {
            // a bare name is put into the search field to be refined
            val onlyName = place.name
            if (!onlyName.isNullOrEmpty()) {
                val panel = searchPanel ?: return
                val buf = TextBuffers.shared
                buf.setLength(0)
                // The field receives the name followed by one space, with the cursor after it and
                // the keyboard shown.
                val text = buf.append(onlyName).append(' ').toString()
                val edit = panel.views.search
                edit.setTextKeepState(text)
                edit.setSelection(edit.length())
                panel.showKeyboard(edit)
                return
            }
            // Asks only when the suggestion has no id, no name, no object id and no house; other
            // id-less suggestions still finish with the place.
            if (place.objectId == 0L && place.house.isNullOrEmpty()) {
                val res = resources
                val dialog = DialogParamsPool.obtain(res.getString(StringRes.SuggestRequestQst))
                // With the map enabled the positive button leads to the map; otherwise the dialog
                // offers a retry and its own negative listener.
                if (App.mapEnabled) {
                    dialog.positiveText = res.getString(StringRes.ShowOnMap)
                    dialog.positiveListener = DesiredAddressDialogListener(this, 2)
                    dialog.negativeText = res.getString(StringIds.Back)
                } else {
                    dialog.positiveText = res.getString(StringRes.TryAgain)
                    dialog.positiveListener = DesiredAddressDialogListener(this, 3)
                    dialog.negativeText = res.getString(StringIds.Back)
                    dialog.negativeListener = DesiredAddressDialogListener(this, 4)
                }
                enqueueDialog(dialog)
                return
            }
        }
        finishWithPlace(place, place.lat, place.lon)
    }

    override fun updateWindowFlags(flags: Int) {
        super.updateWindowFlags(flags)
        val title = App.desiredAddressSubtitle.takeIf { !it.isNullOrEmpty() }
        actionBar?.setTitle2(title)
        // The first action is visible only while the subtitle is non-empty.
        primaryActionView?.let { UiUtils.setVisibility(if (title == null) View.GONE else View.VISIBLE, it) }
        val holder = mapHolder
        var mapReady = false
        if (holder != null) {
            val group = holder.primary as ViewGroup
            // Map initialisation also waits for any open dialog to close and for the map container
            // to be visible.
            if (group.visibility == View.VISIBLE && holder.tertiary == null
                && mapInitPending && !paused && currentDialog == null) {
                mapReady = true
            }
            if (mapReady) {
                startMapInit(13.0)
            }
        }
        val targetProfile = App.serverShowDesiredAddress
        // The server value is applied to the local setting only on a forced screen.
        if (targetProfile != App.showDesiredAddress) {
            if (forcedDesiredAddress) {
                AppState.setShowDesiredAddress(targetProfile, this)
            }
        }
    }

    override fun onFinished() {
        val searchRoot = searchPanel?.views?.root
        val searchVisible = searchRoot != null && searchRoot.visibility == View.VISIBLE
        val mapRoot = mapHolder?.primary as ViewGroup?
        val mapVisible = mapRoot != null && mapRoot.visibility == View.VISIBLE
        val adapter = areasPanel?.list?.adapter as? AreasAdapter
        val areasChanged = adapter != null && adapter.hasChanges()
        // Background mode is on while search or map is visible or area choices are unsaved.
        setInBackground(searchVisible || mapVisible || areasChanged)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val panel = searchPanel
        // Request 1 with a parsed speech result fills the search field with the cursor at the end;
        // anything else goes to the base class.
        if (panel != null && requestCode == 1) {
            val results = BaseDriverActivity.parseSpeechResult(resultCode, data)
            if (results != null) {
                val edit = panel.views.search
                edit.setText(results)
                edit.setSelection(edit.text.length)
                return
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // Both search buttons hide the area list and the action bar and clear the previous
            // query.
            ViewIds.Search1, ViewIds.Search2 -> {
                areasPanel?.root?.let { UiUtils.setVisibility(View.GONE, it) }
                actionBar?.let { UiUtils.setVisibility(View.GONE, it) }
                searchPanel?.clearSearch()
                onFinished()
                navBarPlaceholder?.let { UiUtils.setVisibility(View.VISIBLE, it) }
            }
            ViewIds.Map1, ViewIds.Map2 -> showSearchView()
            // Click ids not listed here are ignored.
            ViewIds.Done -> finishWithAreas()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val panel = areasPanel
        if (panel != null) {
            val isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
            // Landscape puts the area picker's buttons in a row, portrait in a column.
            if (isLandscape) panel.useHorizontalButtons() else panel.useVerticalButtons()
        }
        searchPanel?.syncToolbarHeight()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!isFinishing) {
            // Content is skipped when already finishing; onPostCreate then stops at its
            // contentViewSet check.
            setContentViewSafe(LayoutRes.desired_address)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        val panel = searchPanel
        if (panel != null) {
            // Clears the search presenter's request and queue flags on destroy.
            panel.requesting = false
            panel.queued = false
        }
    }

    /**
     * Reads the forced flag, title and saved areas from the intent on first start or from the
     * bundle on recreation. It then builds the holders and panels and starts the delayed refresh
     * and the collector.
     */
    override fun onPostCreate(savedState: Bundle?) {
        super.onPostCreate(savedState)
        if (!contentViewSet) return
        var title: String? = null
        var fromIntent = false
        if (savedState == null) {
            val args = intent
            if (args.getBooleanExtra("forced_desired_address", false)) {
                forcedDesiredAddress = true
                fromIntent = true
            }
            val intentTitle = args.getStringExtra("title")
            if (!intentTitle.isNullOrEmpty()) title = intentTitle
        } else {
            // Any failure while reading the saved areas is reported and leaves areas null.
            val result = runCatching {
                if (BuildFlags.typedParcelables) {
                    ParcelableExtras.getAreasArray(savedState) as Array<Selection2?>?
                } else {
                    val bundled = savedState.getParcelableArray("areas")
                    if (bundled == null || bundled.isEmpty()) null
                    else Array<Selection2?>(bundled.size) { idx -> bundled[idx] as Selection2? }
                }
            }
            val ex = result.exceptionOrNull()
            if (ex != null) {
                UiUtils.reportError(ex)
            }
            val arr = result.getOrNull()
            // move the non-null entries to the front and drop the rest
            var restored: Array<Selection2?>? = null
            if (arr != null) {
                val length = arr.size
                var count = 0
                // Example: [null, A, null, B] becomes [A, null, null, B] with count 1, then [A, B,
                // null, null] with count 2, and is cut to [A, B]. An all-null array gives null,
                // and an array without nulls is kept as is.
                for (idx in 0 until length) {
                    val item = arr[idx]
                    if (item != null) {
                        if (count < idx) {
                            arr[idx] = arr[count]
                            arr[count] = item
                        }
                        count++
                    }
                }
                restored = if (count == 0) null else if (count != length) arr.copyOf(count) else arr
            }
            areas = restored
            if (savedState.getBoolean("forced_desired_address", false)) {
                forcedDesiredAddress = true
                fromIntent = true
            }
            val savedTitle = savedState.getString("title")
            if (!savedTitle.isNullOrEmpty()) title = savedTitle
        }

        // An explicit title wins. Otherwise a non-forced screen uses App.desiredAddressTitle when
        // set, and a forced screen always uses the default title resource.
        if (title != null) {
            setTitleText(title)
        } else {
            if (!fromIntent) {
                val defaultTitle = App.desiredAddressTitle
                if (defaultTitle != null) setTitleText(defaultTitle) else setTitleRes(StringRes.DesiredAddress)
            } else {
                setTitleRes(StringRes.DesiredAddress)
            }
        }

        val rootView = findViewById<ViewGroup>(ViewIds.root_container)
        val contentInner = findViewById<ViewGroup>(ViewIds.Content)
        val ms = (LocalizedApplication.fontScale as SnapshotMutableFloatStateImpl).i()
        // The font scale value read here is passed to the progress holder, the search presenter
        // and the area picker.
        progressHolder = ObjectHolder(ms, rootView.findViewById<ViewGroup>(ViewIds.ProgressContainer))

        val mapContainer = contentInner.findViewById<ViewGroup>(ViewIds.MapContainer)
        val mh = ObjectHolder(1)
        mh.primary = mapContainer
        mh.secondary = mapContainer.findViewById<TextView>(ViewIds.PreparingMap)
        mapHolder = mh

        searchPanel = AddressInputPresenter(this, contentInner.findViewById(ViewIds.SearchContainer), ms, false)

        val resourcesLocal = resources
        val aph = AddressPickerViews(contentInner.findViewById(ViewIds.AreasContainer), ms, resourcesLocal)
        // Map buttons are wired only when the map is enabled and hidden otherwise; search and done
        // buttons are always wired.
        if (App.mapEnabled) {
            aph.firstMapButton.setOnClickListener(this)
            aph.secondMapButton.setOnClickListener(this)
        } else {
            UiUtils.setVisibility(View.GONE, aph.firstMapButton)
            UiUtils.setVisibility(View.GONE, aph.secondMapButton)
        }
        aph.firstSearchButton.setOnClickListener(this)
        aph.secondSearchButton.setOnClickListener(this)
        aph.doneButton.setOnClickListener(this)
        aph.list.setIndicator(aph.shadowBottom)
        // The button layout chosen here follows the orientation at creation;
        // onConfigurationChanged keeps it in step afterwards.
        if (resourcesLocal.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) aph.useHorizontalButtons()
        else aph.useVerticalButtons()
        areasPanel = aph

        MainThread.postDelayed2(667L, refreshRunnable)
        // The collector runs in the lifecycle scope, so it stops when the activity is destroyed.
        lifecycle.coroutineScope.launch { DesiredAddressCollector(this@DesiredAddressActivity).collect() }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val panel = areasPanel
        if (panel != null) {
            val adapter = panel.list.adapter as? AreasAdapter
            if (adapter != null) {
                // Saves the adapter's current entries, which onPostCreate reads back and compacts.
                outState.putParcelableArray("areas", adapter.items.toTypedArray())
            }
        }
        outState.putBoolean("forced_desired_address", forcedDesiredAddress)
        // The title saved is the intent's "title" extra.
        outState.putString("title", intent.getStringExtra("title"))
    }

    /**
     * Back first leaves an open search panel, then a map container that isn't GONE, then finishes
     * when nothing changed; otherwise it asks before applying changed areas.
     */
    override fun performBackAction() {
        val panel = areasPanel
        val searchRoot = searchPanel?.views?.root
        val searchVisible = searchRoot != null && searchRoot.visibility == View.VISIBLE
        if (searchVisible) {
            searchPanel?.resetHints()
            hideKeyboard()
            onFinished()
            panel?.root?.let { UiUtils.setVisibility(View.VISIBLE, it) }
            return
        }
        val mapRoot = mapHolder?.primary as ViewGroup?
        val mapVisible = mapRoot != null && mapRoot.visibility != View.GONE
        if (mapVisible) {
            showOnlyView(mapRoot!!)
            return
        }
        val list = panel?.list
        val adapter = list?.adapter as? AreasAdapter
        if (adapter == null || !adapter.hasChanges()) {
            finish()
            return
        }

        // ask whether the changed areas should be applied
        val res = resources
        val names = StringBuilder()
        var added = 0
        var someON = false
        var someOFF = false
        for (opt in adapter.items) {
            // selected 1 with currentSelection 0 marks an area being turned off, and the reverse
            // marks one being turned on.
            if (opt.selected == 1 && opt.currentSelection == 0) {
                if (names.isNotEmpty()) names.append(", ")
                names.append(opt.name)
                added++
                someOFF = true
            } else if (opt.selected == 0 && opt.currentSelection == 1) {
                if (names.isNotEmpty()) names.append(", ")
                names.append(opt.name)
                added++
                someON = true
            }
        }
        // When the adapter reports changes but no entry differs in these two fields, back does
        // nothing.
        if (names.isEmpty()) return
        val affect: String
        // Example: A turned off and B turned on give "A, B", a count of 2, the Switch verb and the
        // plural question.
        if (someON && someOFF) {
            affect = res.getString(StringRes.Switch)
        } else if (someON) {
            affect = res.getString(StringIds.Enable)
        } else {
            affect = res.getString(StringIds.Disable)
        }
        val d = DialogParamsPool.obtain(
            getString(
                if (added > 1) StringRes.ActionWithDesiredAreasQstFmt else StringRes.ActionWithDesiredAreaQstFmt,
                affect,
                names
            )
        )
        d.positiveText = res.getString(StringIds.Yes)
        d.neutralText = res.getString(StringIds.Back)
        d.negativeText = res.getString(StringIds.No)
        d.positiveListener = DesiredAddressDialogListener(this, 0)
        d.negativeListener = DesiredAddressDialogListener(this, 1)
        d.titleRes = -3
        enqueueDialog(d)
    }

    override fun isBackHandlingEnabled(): Boolean = false

    /**
     * Always sets requestId to 1 and returns false. With the map enabled it constructs an
     * AddressMapHolder from the three values; otherwise it hides the map container and shows the
     * area list.
     */
    override fun tryLoadMap(anchorPoint: Double, customIds: Double, id: Double, resultListener: PushResultListener): Boolean {
        resultListener.requestId = 1
        if (App.mapEnabled) {
            AddressMapHolder(this, anchorPoint, customIds, id)
        } else {
            val holder = mapHolder ?: return false
            val primaryView = holder.primary as ViewGroup
            showOnlyView(primaryView)
        }
        return false
    }

    override fun setValue(value: Int) {
        val search = searchPanel
        if (search != null) {
            // Value 1 hides the keyboard of the search field before the base class handles the
            // value.
            if (value == 1) {
                hideSoftInput(search.views.search)
            }
        }
        super.setValue(value)
    }

    /**
     * GPS status text appears in the map container's placeholder view.
     */
    override fun getGpsStatusView(): TextView? = mapHolder?.secondary as TextView?

    override fun getWarningIcons(): Array<Drawable>? = null

    /** This screen's map is drawn by its controller; there is nothing to refresh. */
    override fun refreshMapView() {}
}
