/*
 * Static wrappers over newer Android APIs: class-typed Parcelable lookups on Bundle and Intent by
 * fixed key, PackageManager flag objects, a content provider lookup, BoringLayout metrics and
 * construction, and an EditorBoundsInfo builder. On a release that lacks these APIs, calling them
 * throws at runtime.
 */
package app.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.inputmethod.EditorBoundsInfo;
import app.download.UpdatePackageInfo;
import app.model2.NoticeMessage;
import app.model2.NoticeRule;
import app.model2.OrderSummary;
import app.model2.ValidColor;

public abstract class ParcelCompat {
    /**
     * The typed getter returns a Parcelable array, handed back as Object[]; elements are only
     * checked as Parcelable, not as a message type.
     */
    public static Object[] getMessages(final Bundle bundle) {
        return bundle.getParcelableArray("messages", Parcelable.class);
    }

    public static Object getCarColor(final Bundle bundle) {
        return bundle.getParcelable("car_color", ValidColor.class);
    }

    /**
     * The key "item" is shared with getItemArray and getSelectedItem; only the class passed
     * decides which value type is accepted, and null comes back when the key is absent.
     */
    public static Object getItem(final Bundle bundle) {
        return bundle.getParcelable("item", NoticeRule.class);
    }

    public static Object getActualVersion(final Bundle bundle) {
        return bundle.getParcelable("actualVersion", UpdatePackageInfo.class);
    }

    public static PackageManager.ComponentInfoFlags newComponentInfoFlags() {
        // Zero flags request no extra component or package information.
        return PackageManager.ComponentInfoFlags.of(0L);
    }

    public static PackageManager.PackageInfoFlags newPackageInfoFlags() {
        return PackageManager.PackageInfoFlags.of(0L);
    }

    public static ProviderInfo resolveProvider(final PackageManager manager, final PackageManager.ComponentInfoFlags flags) {
        // Looks up a provider by a fixed authority; the result is null when no such provider is
        // installed.
        return manager.resolveContentProvider("com.huawei.appmarket.commondata", flags);
    }

    public static BoringLayout.Metrics createBoringMetrics(final CharSequence text, final TextPaint paint, final TextDirectionHeuristic heuristic) {
        // The true argument asks for fallback line spacing, and the null metrics argument lets
        // isBoring allocate new Metrics. A null return means the text cannot use a BoringLayout.
        return BoringLayout.isBoring(text, paint, heuristic, true, null);
    }

    public static BoringLayout createBoringLayout(final CharSequence text, final TextPaint paint, final int width, final Layout.Alignment alignment, final BoringLayout.Metrics metrics, final boolean includePad, final TextUtils.TruncateAt ellipsize, final int ellipsizedWidth) {
        // Spacing multiplier 1 and extra 0 keep the font's own line height; the final true enables
        // fallback line spacing, matching createBoringMetrics.
        return new BoringLayout(text, paint, width, alignment, 1.0F, 0.0F, metrics, includePad, ellipsize, ellipsizedWidth, true);
    }

    public static EditorBoundsInfo.Builder newEditorBoundsInfoBuilder() {
        return new EditorBoundsInfo.Builder();
    }

    public static Object getTags(final Intent intent) {
        return intent.getParcelableExtra("tags", Tags.class);
    }

    public static Object getMessage(final Bundle bundle) {
        return bundle.getParcelable("message", NoticeMessage.class);
    }

    public static Object[] getResultArray(final Intent intent) {
        return intent.getParcelableArrayExtra("result", Parcelable.class);
    }

    public static Object[] getItemArray(final Bundle bundle) {
        return bundle.getParcelableArray("item", Parcelable.class);
    }

    public static Object getItemFromIntent(final Intent intent) {
        return intent.getParcelableExtra("item", NoticeRule.class);
    }

    public static Object getSelectedItem(final Bundle bundle) {
        return bundle.getParcelable("item", OrderSummary.class);
    }
}
