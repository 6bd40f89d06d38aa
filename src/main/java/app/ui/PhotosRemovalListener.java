package app.ui;

import activities.AdEditActivity;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;

import ads.AdItem;
import app.sbp.ScreenViewModel;
import app.sound.Constants;
import app.util2.Callback2;
import app.util2.ErrorReporter;

/**
 * One listener serving two dialogs. `kind` records which constructor ran, and first, second and
 * third are cast back to the types that constructor stored. A mismatch would throw
 * ClassCastException.
 */
public final class PhotosRemovalListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final boolean flag;

    public PhotosRemovalListener(AdEditActivity adEditActivity, AdItem item, PostFormViews views, boolean z) {
        this.kind = 0;
        this.first = adEditActivity;
        this.second = item;
        this.third = views;
        this.flag = z;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.kind;
        boolean askLoyaltyMatch = this.flag;
        switch (i2) {
            case 0:
                AdEditActivity adEditActivity = (AdEditActivity) this.first;
                AdItem adItem = (AdItem) this.second;
                PostFormViews views = (PostFormViews) this.third;
                // Drops every pending image and empties all three preview slots before saving, so
                // the ad is saved with no images. Tags are cleared along with drawables.
                adEditActivity.imageDrawables.clear();
                adEditActivity.pendingImages.clear();
                adItem.images = Constants.EMPTY_STRING_ARRAY;
                ErrorReporter.setVisibility(View.GONE, views.container1);
                ImageView imageView = views.image1;
                imageView.setImageDrawable(null);
                imageView.setTag(null);
                ErrorReporter.setVisibility(View.GONE, views.container2);
                ImageView imageView2 = views.image2;
                imageView2.setImageDrawable(null);
                imageView2.setTag(null);
                ErrorReporter.setVisibility(View.GONE, views.container3);
                ImageView imageView3 = views.image3;
                imageView3.setImageDrawable(null);
                imageView3.setTag(null);
                adEditActivity.saveAd(askLoyaltyMatch);
                return;
            default:
                ((ScreenViewModel) this.first).onLocaleChanged(ErrorReporter.currentLocale(), (String) this.second, askLoyaltyMatch, (Callback2) this.third);
        }
    }

    /**
     * Kind 1 passes the stored string, flag and callback to applyLocale together with the app
     * context.
     */
    public PhotosRemovalListener(ScreenViewModel screenViewModel, String str, String str2, boolean z, Callback2 callback) {
        this.kind = 1;
        this.first = screenViewModel;
        this.second = str;
        this.flag = z;
        this.third = callback;
    }
}
