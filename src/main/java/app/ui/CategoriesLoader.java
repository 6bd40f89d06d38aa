package app.ui;

import activities.AdEditActivity;

import android.content.res.Resources;

import ads.AdItem;
import app.model2.Product;
import app.res.ids.StringRes;
import app.sound.DialogParams;
import app.sound.DialogParamsPool;
import app.tasks.ConfigData;
import app.util2.ErrorReporter;

import util.XSpinner;

/**
 * The ad editor's category request ("ad_categories"). The answer fills the category spinner; a failed
 * request offers to repeat it (DialogClickListener kind 1 calls loadCategories again with the same
 * arguments). Only the editor's latest request (requestId) is applied.
 */
public final class CategoriesLoader extends PendingRequest {
    public final AdEditActivity activity;
    public final int requestId;
    public final XSpinner spinner;
    public final Product category;
    public final AdItem ad;
    public final PostFormViews views;

    public CategoriesLoader(AdEditActivity activity, int requestId, XSpinner spinner, Product category, AdItem ad,
            PostFormViews views) {
        super(activity, Product[].class, true);
        this.activity = activity;
        this.requestId = requestId;
        this.spinner = spinner;
        this.category = category;
        this.ad = ad;
        this.views = views;
    }

    @Override
    public final void onResult(Object result, ConfigData config) {
        Product[] products = (Product[]) result;
        AdEditActivity activity = this.activity;
        if (this.requestId != activity.categoriesRequestId) {
            return;
        }
        if (config.notifyOnChange && products != null) {
            activity.setupCategorySpinner(products, this.spinner, this.category, this.ad, this.views);
            return;
        }
        activity.setProgressVisibility(false);
        Resources res = activity.getResources();
        DialogParams params = DialogParamsPool.obtain(ErrorReporter.describe(config, res));
        params.positiveText = res.getString(StringRes.DoRepeat);
        params.positiveListener = new DialogClickListener(1, this, activity);
        params.negativeText = res.getString(StringRes.Cancel);
        activity.showDialog(params);
    }
}
