/*
 * Shows a list of Option entries through a ProfileInfoAdapter, with a save button and an actions
 * bar under it. onPostCreate binds the views and then either restores the items saved under "item"
 * or, when none were saved, posts a delayed runnable for the loading layout and sends a
 * "profile_info" request through ProfileInfoLoader. Items reach the list through setItems, which
 * creates the adapter on its first call. onSaveInstanceState writes the adapter's items back under
 * the same key, so a recreated activity shows them again without a new request. disableControls
 * and enableControls switch the save button, the list and each option's enabled flag together.
 */
package activities

import android.os.Bundle
import android.os.Parcelable
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.res.ids.DrawableResources
import app.sound.FeatureFlags
import app.util2.ErrorReporter
import app.util2.MainThread
import app.util2.TypefaceHelper
import app.model2.Option
import app.ui.BaseListActivity
import app.ui.ClickHandler
import app.ui.ParcelCompat
import app.ui.ProfileInfoAdapter
import app.ui.ProfileInfoLoader
import app.tasks.DispatchRunnable
import app.res.ids.LayoutRes as LayoutIds
import app.res.ids.StringRes
import app.res.ids.ViewIds
import util.LargeFontCondensedButton

class ProfileInfoActivity : BaseListActivity() {
    /**
     * Set true after the first "profile_info" request so this instance sends it only once. It is
     * not written to the bundle, so a recreated activity with no saved items sends the request
     * again.
     */
    @JvmField var analyticsSent = false
    var actionsContainer: ViewGroup? = null
    var itemAdapter: ProfileInfoAdapter? = null
    @JvmField var loadingLayout: LinearLayout? = null
    @JvmField var lastUpdateTime: Long = 0L
    @JvmField var saveButton: LargeFontCondensedButton? = null
    var loadRequested = false

    override fun isBackHandlingEnabled(): Boolean {
        return false
    }

    /**
     * Disables the save button, the list and every option, then notifies the adapter so rows
     * redraw disabled. enableControls reverses each step.
     */
    override fun disableControls() {
        setProgressVisibility(true)
        val largeFontCondensedButton = this.saveButton
        if (largeFontCondensedButton != null) {
            largeFontCondensedButton.isEnabled = false
        }
        val listView = listView
        if (listView != null) {
            listView.isEnabled = false
        }
        val profileInfoAdapterS = this.itemAdapter
        if (profileInfoAdapterS != null) {
            val items = profileInfoAdapterS.items
            for (option in items) {
                if (option != null) {
                    option.enabled = false
                }
            }
            profileInfoAdapterS.notifyDataSetChanged()
        }
    }

    override fun enableControls() {
        // Runs the same steps as disableControls in the same order: progress first, then button,
        // list and options, ending with a single notifyDataSetChanged.
        setProgressVisibility(false)
        val largeFontCondensedButton = this.saveButton
        if (largeFontCondensedButton != null) {
            largeFontCondensedButton.isEnabled = true
        }
        val listView = listView
        if (listView != null) {
            listView.isEnabled = true
        }
        val profileInfoAdapterS = this.itemAdapter
        if (profileInfoAdapterS != null) {
            val items = profileInfoAdapterS.items
            for (option in items) {
                if (option != null) {
                    option.enabled = true
                }
            }
            profileInfoAdapterS.notifyDataSetChanged()
        }
    }

    override fun getListLayoutId(): Int {
        return LayoutIds.profile_info_activity
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        listPadding = StringRes.ServicesAndOptions
        super.onPostCreate(savedInstanceState)
        val listView = listView
        if (listView != null) {
            // A transparent selector hides the row highlight. itemsCanFocus lets focusable views
            // inside each row take focus and clicks instead of the row itself.
            listView.setSelector(DrawableResources.transparentDrawable)
            listView.itemsCanFocus = true
        }
        val loading = findViewById<LinearLayout>(ViewIds.Loading)
        TypefaceHelper.resetRegularTypeface(loading.findViewById<TextView>(ViewIds.LoadingText))
        this.loadingLayout = loading
        val button = findViewById<LargeFontCondensedButton>(ViewIds.Save)
        button.setOnClickListener(ClickHandler(this, 9))
        TypefaceHelper.resetMediumTypeface(button)
        this.saveButton = button
        this.actionsContainer = findViewById<ViewGroup>(ViewIds.Actions)
        // Stays null when there is no bundle or when reading it throws. The exception is reported,
        // and the activity then takes the loading path below as if nothing had been saved.
        val parcelables: Array<Parcelable?>? = if (savedInstanceState == null) {
            null
        } else {
            val result = runCatching {
                if (FeatureFlags.useCompat) {
                    ParcelCompat.getItemArray(savedInstanceState) as Array<Parcelable?>?
                } else {
                    // An empty saved array counts as nothing saved
                    savedInstanceState.getParcelableArray("item")
                        ?.takeIf { it.isNotEmpty() }
                        ?.let { array -> Array<Parcelable?>(array.size) { array[it] } }
                }
            }
            val error = result.exceptionOrNull()
            if (error != null) {
                ErrorReporter.report(error)
            }
            result.getOrNull()
        }
        // For example, three saved options are set on the list and the save button is enabled at
        // once, with no request sent. A null or empty array leads instead to the delayed loading
        // runnable and the request.
        if (parcelables != null && parcelables.isNotEmpty()) {
            // Saved entries that are not Option become null here. disableControls and enableControls skip null
            // entries.
            val items = Array(parcelables.size) { parcelables[it] as? Option }
            setItems(items)
            button.isEnabled = true
        } else {
            MainThread.postDelayed2(1000L, DispatchRunnable(loading, 15))
            if (!this.analyticsSent) {
                ProfileInfoLoader(this).send(1, "profile_info", "")
                this.analyticsSent = true
            }
        }
    }

    /**
     * Does nothing when the list view is missing, so the items are dropped. Otherwise the adapter
     * is built and attached only once, and later calls just swap its items and notify it.
     */
    fun setItems(items: Array<Option?>) {
        val listView = listView
        if (listView == null) {
            return
        }
        var profileInfoAdapterS = this.itemAdapter
        if (profileInfoAdapterS == null) {
            val profileInfoAdapter = ProfileInfoAdapter(this, 1, items, false)
            profileInfoAdapter.items = items
            profileInfoAdapterS = profileInfoAdapter
            this.itemAdapter = profileInfoAdapterS
            listView.setAdapter(profileInfoAdapterS)
        }
        profileInfoAdapterS.items = items
        profileInfoAdapterS.notifyDataSetChanged()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val profileInfoAdapterS = this.itemAdapter
        // When no adapter exists yet, null is stored. A restore then finds nothing and loads
        // again.
        outState.putParcelableArray("item", profileInfoAdapterS?.items)
    }

    /**
     * Mirrors the list's horizontal padding onto the actions container and keeps that container's
     * own top and bottom padding.
     */
    override fun setListPadding(start: Int, end: Int) {
        super.setListPadding(start, end)
        val viewGroup = this.actionsContainer
        if (viewGroup != null) {
            viewGroup.setPadding(start, viewGroup.paddingTop, end, viewGroup.paddingBottom)
        }
    }

    companion object {
        @JvmField
        val EMPTY_ITEMS: Array<Option?> = arrayOfNulls(0)
    }
}
