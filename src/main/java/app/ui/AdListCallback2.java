/*
 * Merges an IdCount[] reply into the products keyed in App.adsByCategory, using the static
 * AdListActivity.loadedAds list as scratch space and AdListActivity.idSearchKey as a reusable
 * lookup key. Each map key is copied into the list, and each reply entry with a non-empty id takes
 * its matching product out of the list and gives it the reply count; the products still left get
 * zero. Afterwards the list is emptied and the category adapter refreshed, or the categories are
 * shown when there is neither an adapter nor a current category.
 */
package app.ui;

import activities.AdListActivity;

import java.util.Map;

import app.App;

import app.model2.IdCount;
import app.model2.Product;

import app.util2.CategoryList;

import java.util.ArrayList;
import java.util.Iterator;

import app.tasks.ConfigData;

import kotlin.collections.CollectionsKt;

/**
 * Handles a IdCount[] response by writing counts onto the products held in App.adsByCategory.
 */
public final class AdListCallback2
    extends PendingRequest {

  public final AdListActivity adListActivity;

  public final int requestId;

  public AdListCallback2(AdListActivity activity, int requestId) {
    // The true flag and IdCount[].class go to PendingRequest; the reply is cast back to IdCount[]
    // in onResult.
    super(activity, IdCount[].class, true);
    adListActivity = activity;
    this.requestId = requestId;
  }

  @Override
  public final void onResult(Object result, ConfigData info) {
    IdCount[] results = (IdCount[]) result;
    boolean success = info.notifyOnChange;
    AdListActivity activity = adListActivity;
    if (!success || results == null) {
      activity.showError(info);
    } else {
      // Only a reply whose id matches the activity's current requestCounter hides the loading
      // state, so an older reply still updates counts but leaves a newer request's progress
      // showing.
      if (requestId == activity.requestCounter) {
        activity.hideLoading();
        activity.setProgressVisibility(false);
      }

      int loadedCount = results.length;
      // An empty reply leaves all counts unchanged and skips the refresh.
      if (loadedCount > 0) {
        ArrayList loadedAds = AdListActivity.loadedAds;
        Product key = AdListActivity.idSearchKey;
        Map loadingProducts = App.adsByCategory;
        if (!loadingProducts.isEmpty()) {
          Iterator it = loadingProducts.keySet().iterator();

          while (it.hasNext()) {
            Product ad = (Product) it.next();
            loadedAds.add(ad);
          }
        }

        for (int i2 = 0; i2 < loadedCount; ++i2) {
          IdCount entry = results[i2];
          if (entry != null) {
            String id = entry.getId();
            if (id != null && id.length() != 0) {
              key.id = id;
              // indexOf matches through Product.equals against the key whose id was just set, and
              // removing the match means a second entry for the same id finds nothing and keeps
              // the first count. Example: keys A, B, C and reply A=5, C=2 leave A at 5, C at 2 and
              // B at 0.
              int index = loadedAds.indexOf(key);
              if (index >= 0) {
                Product product = (Product) loadedAds.remove(index);
                if (product != null) {
                  product.setCount(entry.getCount());
                }
              }
            }
          }
        }

        // Products missing from the response are reset to zero
        for (int i = CollectionsKt.getLastIndex(loadedAds); -1 < i; --i) {
          Product item = (Product) loadedAds.get(i);
          if (item != null) {
            item.setCount(0);
          }
        }

        // Clearing leaves the shared static list empty once this reply has been handled.
        loadedAds.clear();
        CategoryList categoryAdapter = activity.categoryAdapter;
        if (categoryAdapter != null) {
          categoryAdapter.notifyDataSetChanged();
        } else if (activity.currentCategory == null) {
          activity.showCategories(false);
        }
      }
    }
  }
}
