/*
 * Runs one of three unrelated jobs, picked by kind, on five untyped slots that run casts to the
 * types that job expects. Kind 0 passes a spinner, category, ad item and form views to the ad edit
 * activity's loadCategories. Kind 1 measures paragraph intrinsics for a text under a trace
 * section, inside its own mutable snapshot. Any other kind forwards the slots to
 * PersonalizeApiClient.b.
 */
package app.ui;

import activities.AdEditActivity;

import android.os.Handler;
import android.os.Trace;

import androidx.compose.foundation.text.BasicText_androidKt;
import androidx.compose.runtime.StaticProvidableCompositionLocal;
import androidx.compose.runtime.snapshots.MutableSnapshot;
import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.TextStyleKt;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.platform.AndroidParagraphIntrinsics;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

import com.my.tracker.personalize.PersonalizeApiClient;
import com.my.tracker.personalize.PersonalizeRequest;

import ads.AdItem;
import app.model2.Product;

import util.XSpinner;

public final class TaskRunner2 implements Runnable {

    /**
     * Selects the branch in run: 0, 1, or any other value.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    /**
     * Arguments fill the five slots in order. The parameter names fit kind 0 only, and a slot
     * holding the wrong type for its kind throws ClassCastException in run.
     */
    public TaskRunner2(Object adEditActivity, Object categorySpinner, Object rootCategory, Object adItem, Object viewFlipper, int id) {
        this.kind = id;
        this.first = adEditActivity;
        this.second = categorySpinner;
        this.third = rootCategory;
        this.fourth = adItem;
        this.fifth = viewFlipper;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0: {
                AdEditActivity activity = (AdEditActivity) this.first;
                XSpinner spinner = (XSpinner) this.second;
                Product category = (Product) this.third;
                AdItem adItem = (AdItem) this.fourth;
                PostFormViews views = (PostFormViews) this.fifth;
                // Kind 0 hands the spinner, category, ad item and form views to the activity's
                // loadCategories.
                activity.loadCategories(spinner, category, adItem, views);
                return;
            }
            case 1: {
                TextStyle style = (TextStyle) this.first;
                LayoutDirection layoutDirection = (LayoutDirection) this.second;
                String text = (String) this.third;
                Density density = (Density) this.fourth;
                FontFamily.Resolver fontResolver = (FontFamily.Resolver) this.fifth;
                StaticProvidableCompositionLocal compositionLocal = BasicText_androidKt.a;
                // Pre-measures the text in a separate snapshot off the main thread
                Trace.beginSection("BackgroundTextMeasurement");
                // The outer finally calls endSection, so the trace section is closed even when
                // measurement throws.
                try {
                    MutableSnapshot snapshot = Snapshot.Companion.g(null, null);
                    try {
                        // Whatever j() returns is passed to Snapshot.q in the finally, so that
                        // call runs whether measurement succeeds or throws.
                        Snapshot previous = snapshot.j();
                        try {
                            TextStyle resolvedStyle = TextStyleKt.a(style, layoutDirection);
                            // Measures with empty span and placeholder lists; the value of c() is
                            // discarded.
                            new AndroidParagraphIntrinsics(text, resolvedStyle, kotlin.collections.CollectionsKt.emptyList(), kotlin.collections.CollectionsKt.emptyList(), fontResolver, density).c();
                        } finally {
                            Snapshot.q(previous);
                        }
                    } catch (Throwable error) {
                        // On any throw, c() is called on the snapshot before the error is
                        // rethrown; on success, w().a() runs first and then c().
                        snapshot.c();
                        throw error;
                    }
                    snapshot.w().a();
                    snapshot.c();
                } finally {
                    Trace.endSection();
                }
                return;
            }
            default:
                PersonalizeApiClient personalizeApiClient = (PersonalizeApiClient) this.first;
                String str = (String) this.second;
                PersonalizeRequest personalizeRequest = (PersonalizeRequest) this.third;
                Handler handler = (Handler) this.fourth;
                PersonalizeApiClient.OnCompleteListener onCompleteListener = (PersonalizeApiClient.OnCompleteListener) this.fifth;
                // Any other kind forwards its five slots, in order, to PersonalizeApiClient.b.
                PersonalizeApiClient.b(personalizeApiClient, str, personalizeRequest, handler, onCompleteListener);
                return;
        }
    }

}
