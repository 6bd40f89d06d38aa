/*
 * Handles the reply to an ad-list request. A successful array of Product has its non-null entries
 * stored as App.adCategories. App.adsByCategory is rebuilt to hold exactly those products, and the
 * AdListActivity then redraws its categories. The loading indicators are hidden only when
 * requestId equals the activity's requestCounter, yet a stale reply still replaces the shared
 * data.
 */
package app.ui;

import activities.AdListActivity;

import android.view.View;

import app.App;
import app.tasks.ConfigData;
import app.util2.ErrorReporter;
import app.model2.Product;

import com.markupartist.android.widget.ActionBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public final class AdListLoader extends PendingRequest {
    public final AdListActivity activity7;
    public final int requestId;

    public AdListLoader(AdListActivity adListActivity, int requestId) {
        super(adListActivity, Product[].class, true);
        this.activity7 = adListActivity;
        this.requestId = requestId;
    }

    @Override // app.ui.PendingRequest
    public final void onResult(Object result, ConfigData config) {
        List arrayList;
        Product[] products = (Product[]) result;
        AdListActivity adListActivity = this.activity7;
        // A reply whose notifyOnChange is false, or that has no array, goes to showError and
        // changes nothing else.
        if (!config.notifyOnChange || products == null) {
            adListActivity.showError(config);
            return;
        }
        if (this.requestId == adListActivity.requestCounter) {
            adListActivity.hideLoading();
            adListActivity.setProgressVisibility(false);
        }
        int length = products.length;
        // An empty array leaves App.adCategories and App.adsByCategory untouched.
        if (length > 0) {
            boolean z2 = false;
            adListActivity.setRequestAdCount(true);
            HashMap arrayMap = App.adsByCategory;
            Product[] productArr = new Product[0];
            int length2 = products.length;
            int i = 0;
            // move the non-null entries to the front, keeping their order
            for (int i2 = 0; i2 < length2; i2++) {
                Product product = products[i2];
                if (product != null) {
                    if (i < i2) {
                        products[i2] = products[i];
                        products[i] = product;
                    }
                    i++;
                }
            }
            // The loop above moves non-null entries to the front. For [a, null, b] it yields [a,
            // b, null] with i = 2, and a copy of length 2 is kept. If all entries are null,
            // productArr stays the empty array. If none are null, the input array itself is used.
            if (i != length2) {
                if (i != 0) {
                    productArr = (Product[]) Arrays.copyOf(products, i);
                }
            } else {
                productArr = products;
            }
            App.adCategories = productArr;
            // The old entries are copied before the shared map is cleared. Products in this reply
            // keep their existing list, looked up by Product equality, while products absent from
            // it lose theirs.
            HashMap map = new HashMap(arrayMap.size());
            map.putAll(arrayMap);
            arrayMap.clear();
            for (int i3 = 0; i3 < length; i3++) {
                Product entry = products[i3];
                if (entry != null) {
                    // z2 becomes true once any product has an id other than "0".
                    if (!z2 && !"0".equals(entry.id)) {
                        z2 = true;
                    }
                    arrayList = (List) map.remove(entry);
                    if (arrayList == null) {
                        arrayList = new ArrayList();
                    }
                    arrayMap.put(entry, arrayList);
                }
            }
            adListActivity.showCategories(false);
            // The first child of the action bar's container is made visible only when userLevel is
            // above 1 and such a product exists; this code never hides it.
            if (App.userLevel > 1 && z2) {
                ActionBar actionBar = adListActivity.actionBar;
                if (actionBar != null) {
                    View childAt = actionBar.e.getChildCount() <= 0 ? null : actionBar.e.getChildAt(0);
                    if (childAt != null) {
                        ErrorReporter.setViewVisibility(View.VISIBLE, childAt);
                    }
                }
            }
        }
    }
}
