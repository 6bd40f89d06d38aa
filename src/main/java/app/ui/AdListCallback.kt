/*
 * Applies the result of one ad-list request for the tag tag2 to an AdListActivity and to the
 * shared App.adsByCategory cache. onResult first picks the cache key: the activity's current
 * category when its id equals tag2, otherwise a Product found among the cache's own keys. On
 * success it replaces or creates that key's list, sets the empty view and refreshes or shows the
 * UI; otherwise it hands the result to showError.
 */
package app.ui

import activities.AdListActivity
import android.view.View
import app.App
import app.tasks.ConfigData
import app.util2.ErrorReporter
import ads.AdItem

/**
 * Handles the outcome of loading an AdItem array for the tag tag2 and stores it in
 * App.adsByCategory under either the current category or a Product looked up by that tag.
 */
class AdListCallback(activity: AdListActivity, val listId: Int, val tag2: String) : PendingRequest<Any?>(activity, Array<AdItem>::class.java, true) {

    /**
     * The activity given to the constructor; onResult reads and changes all activity state through
     * it.
     */
    val activity6: AdListActivity

    init {
        this.activity6 = activity
    }

    override fun onResult(data: Any?, result: ConfigData) {
        // Expects an Array<AdItem>, matching the class passed to PendingRequest; null is handled
        // below as a failed load.
        val loaded = data as Array<AdItem>?
        val activity = activity6
        var categoryFilter: app.model2.Product? = activity.currentCategory
        val tag = tag2
        // Only a response for the category now shown keeps it as the key and clears needsRefresh;
        // any other tag starts with a null key that is resolved from the cache below.
        if (categoryFilter != null && tag == categoryFilter.id) {
            activity.needsRefresh = false
        } else {
            categoryFilter = null
        }
        // Runs before the success check, so the tag leaves requestedIds on both the success and
        // error paths.
        activity.requestedIds.remove(tag)
        if (result.notifyOnChange && loaded != null) {
            val shouldUpdate: Boolean
            // Loading indicators are hidden only when listId equals the activity's requestCounter;
            // a callback with another listId still updates the cache but leaves them as they are.
            if (listId == activity.requestCounter) {
                activity.hideLoading()
                activity.setProgressVisibility(false)
            }
            val cache = App.adsByCategory as MutableMap<Any?, Any?>
            if (categoryFilter == null) {
                // loadedAds serves as a scratch list: it is filled with the cache keys, searched
                // for tag2 and cleared again further down.
                val loadedAds = AdListActivity.loadedAds
                if (!cache.isEmpty()) {
                    for (product in cache.keys) {
                        loadedAds.add(product as app.model2.Product)
                    }
                }
                val needle = app.model2.Product()
                needle.id = tag
                // The needle carries only the id, and products are equal by id.
                val index = loadedAds.indexOf(needle)
                // Falls back to the lookup key itself when no loaded product matches
                var product1: app.model2.Product? = needle
                if (index >= 0) {
                    product1 = loadedAds[index] as app.model2.Product?
                    if (product1 != null) {
                        // The matched product's count becomes the number of ads loaded, for
                        // example 4 ads give count 4.
                        product1.count = loaded.size
                    }
                    val adapter = activity.categoryAdapter
                    if (adapter != null) {
                        adapter.notifyDataSetChanged()
                    }
                    shouldUpdate = true
                } else {
                    // With no matching product no new cache entry is created, so a tag unknown to
                    // the cache changes nothing in it.
                    shouldUpdate = false
                }
                loadedAds.clear()
                categoryFilter = product1
            } else {
                // An empty result schedules a refresh unless one is pending or the activity is
                // paused; any ads cancel a pending refresh.
                if (loaded.size == 0) {
                    if (activity.refreshTask == null && !activity.paused) {
                        activity.scheduleRefresh()
                    }
                } else {
                    activity.cancelRefresh()
                }
                shouldUpdate = true
            }
            // An existing list is cleared and refilled in place, so anything holding that list
            // sees the new ads; a new list is stored only when shouldUpdate is true.
            var items = cache[categoryFilter] as MutableList<AdItem>?
            if (items != null) {
                if (!items.isEmpty()) {
                    items.clear()
                }
                items.addAll(loaded.copyOf())
            } else if (shouldUpdate) {
                val created = mutableListOf<AdItem>()
                cache[categoryFilter] = created
                created.addAll(loaded.copyOf())
                items = created
            }
            val emptyView = activity.emptyScrollView
            if (emptyView != null) {
                // The empty view is visible when no list exists or the list is empty, for example
                // 0 ads give VISIBLE.
                ErrorReporter.setVisibility(
                    if (items != null && !items.isEmpty()) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    },
                    emptyView
                )
            }
            val adapter = activity.adAdapter
            if (adapter == null) {
                activity.showCategories(true)
            } else {
                adapter.notifyDataSetChanged()
            }
        } else {
            activity.showError(result)
        }
    }
}
