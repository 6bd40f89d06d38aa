/*
 * Gives list screens the actionbar2_list layout and fills the action bar's second title line with
 * version text after creation. When the font scale is above 1, it shifts the main title down and
 * the second line up by the same amount.
 */
package app.ui;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.compose.runtime.SnapshotMutableFloatStateImpl;

import app.LocalizedApplication;
import app.res.ids.LayoutRes;
import app.res.ids.StringRes;
import app.util2.ErrorReporter;

import com.markupartist.android.widget.ActionBar;

import kotlin.text.Regex;

public abstract class VersionTitleBaseActivity extends BaseListActivity {
    @Override
    public final int getListLayoutId() {
        return LayoutRes.actionbar2_list;
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        ActionBar actionBar = this.actionBar;
        if (actionBar != null) {
            TextView title2View = actionBar.getTitle2View();
            if (title2View != null) {
                // The version read is cached on ErrorReporter. A null read is not remembered, so
                // the next call reads it again.
                String str = ErrorReporter.cachedVersion;
                if (str == null) {
                    str = ErrorReporter.readVersion();
                    ErrorReporter.cachedVersion = str;
                }
                if (str != null && str.length() != 0) {
                    // Drop trailing ".0" groups from the version
                    String trimEnd = new Regex("(?:\\.0+)+$").replace(str, "");
                    int formatRes = StringRes.VersionAndAndroidFmt;
                    // Trailing zero groups are dropped: "12.0.0" gives "12" and "12.1.0" gives
                    // "12.1", while "12.10" keeps its ".10" because no dot comes right before its
                    // last zero.
                    String string = getString(formatRes, "5.3.2", trimEnd);
                    title2View.setText(string);
                } else {
                    // An empty or unreadable version falls back to the format that takes only the
                    // fixed version string.
                    int formatRes = StringRes.VersionFmt;
                    String string2 = getString(formatRes, "5.3.2");
                    title2View.setText(string2);
                }
                title2View.setVisibility(View.VISIBLE);
                float scale = ((SnapshotMutableFloatStateImpl) LocalizedApplication.fontScale).i();
                if (scale > 1.0f) {
                    // The offset is half of 4dp times the font scale. At density 2 and scale 1.5,
                    // 4dp is 8px, times 1.5 is 12, halved is 6, so the title moves down 6px and
                    // the second line up 6px.
                    float applyDimension = (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4.0f, getResources().getDisplayMetrics()) * scale) / 2;
                    actionBar.getTitleView().setTranslationY(applyDimension);
                    title2View.setTranslationY(-applyDimension);
                }
            }
        }
    }
}
