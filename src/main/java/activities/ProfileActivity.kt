/*
 * Shows the driver's profile list and reloads the driver service state after certain sub-screens
 * return. onPostCreate assembles the rows: the leading items (filtered when documents are not
 * allowed), up to three rows enabled by bits of App.featureMask, then the trailing items. A result
 * for request 0 or 1 sets pendingReload. The next checkAppUpdateState or onServiceConnected call
 * that finds a bound driverService calls resetState and clears the flag.
 */
package activities

import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import app.App
import app.res.ids.DrawableResources as Drawables
import app.ui.BaseListActivity
import app.ui.ProfileAdapter
import app.ui.ProfileFilterPredicate
import app.ui.ItemClickListener3
import core.ProfileItems
import kotlin.Lazy as LazyValue
import app.model2.ProfileItem
import service.DriverService
import app.tasks.SwitchFunction
import app.res.ids.DrawableResources
import app.res.ids.StringRes
import util.XListView

class ProfileActivity : BaseListActivity() {
    @JvmField
    var adapter: ProfileAdapter? = null
    /**
     * Stays true until a driverService is available, so a result that arrives before the service
     * binds is handled in onServiceConnected.
     */
    @JvmField
    var pendingReload: Boolean = false

    init {
        titleId = StringRes.MyData
    }

    override fun isBackHandlingEnabled(): Boolean = false

    override fun checkAppUpdateState() {
        super.checkAppUpdateState()
        val adapter = adapter
        if (adapter != null) {
            adapter.refreshIfChanged()
        }

        if (pendingReload) {
            val service = this.driverService
            if (service != null) {
                (service as DriverService).resetState()
                pendingReload = false
            }
        }
    }

    override fun updateWindowFlags(flags: Int) {
        super.updateWindowFlags(flags)
        val adapter = adapter
        if (adapter != null) {
            adapter.refreshIfChanged()
        }
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Requests 0 and 1 are taken whatever their resultCode. All other requests go to super.
        if (requestCode != 0 && requestCode != 1) {
            super.onActivityResult(requestCode, resultCode, data)
            return
        }
        pendingReload = true
    }

    public override fun onDestroy() {
        super.onDestroy()
        // With the adapter cleared, later checkAppUpdateState or updateWindowFlags calls no longer
        // refresh it.
        adapter = null
    }

    public override fun onPostCreate(bundle: Bundle?) {
        super.onPostCreate(bundle)
        if (!contentViewSet) {
            return
        }
        val listView: XListView = listView!!
        @Suppress("UNCHECKED_CAST")
        val leadingItems = (ProfileItems.leadingItems as LazyValue<*>).value as Array<ProfileItem>
        @Suppress("UNCHECKED_CAST")
        val trailingItems = (ProfileItems.trailingItems as LazyValue<*>).value as Array<ProfileItem>
        // The extra 3 leaves room for the three feature-gated rows.
        val items = ArrayList<ProfileItem>(leadingItems.size + 3 + trailingItems.size)
        items.addAll(leadingItems)
        // While document upload is not allowed (the login's allow_documents), the items matched by
        // the SwitchFunction(16) predicate (the photo upload) are removed.
        if (!App.allowDocuments) {
            val filter = SwitchFunction(16)
            items.removeIf(ProfileFilterPredicate(filter))
        }

        val featureMask = App.featureMask
        // Rows are added in this order: services (bit 0x400), then SBP (0x800), then Sberbank (bit
        // 1). Example: mask 0x801 adds SBP and then Sberbank.
        if ((featureMask and 0x400L) != 0L) {
            items.add(ProfileItem(32, StringRes.ServicesAndOptions, DrawableResources.settings_white, false))
        }

        if ((featureMask and 0x800L) != 0L) {
            items.add(ProfileItem(64, StringRes.SbpProfileItem, DrawableResources.sbp, true))
        }

        if ((featureMask and 1L) != 0L) {
            items.add(ProfileItem(16, StringRes.SberbankProfileItem, DrawableResources.sberbank, true))
        }

        items.addAll(trailingItems)
        val adapter = ProfileAdapter(this, items, this.darkTheme)
        // The click listener gets the same adapter the list shows, so it can read the clicked item
        // from it.
        listView.setOnItemClickListener(ItemClickListener3(this, adapter, 0))
        listView.setSelector(Drawables.transparentDrawable)
        listView.setDivider(null)
        listView.setAdapter(adapter)
        this.adapter = adapter
    }

    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
        super.onServiceConnected(name, binder)
        if (pendingReload) {
            val service = this.driverService
            if (service != null) {
                (service as DriverService).resetState()
                pendingReload = false
            }
        }
    }

    companion object {
        @JvmField
        val RESULT_NONE: Int = 0
    }
}
