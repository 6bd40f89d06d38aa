/*
 * Applies window insets to an ad image and its pager. The image's left margin takes the left
 * value, and the pager's top margin is reset to 0. Both views must use MarginLayoutParams, or the
 * casts fail.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import app.ui3.InsetsListener;

public final class MarginUpdateCallback implements InsetsListener {
    public final View firstView;
    public final ImageView imageView;
    public final ViewPager pager;

    public MarginUpdateCallback(View view, ImageView imageView, ViewPager viewPager) {
        this.firstView = view;
        this.imageView = imageView;
        this.pager = viewPager;
    }

    @Override
    public final void setMargins(int extra, int top, int left, int bottom, int right) {
        ImageView imageView = this.imageView;
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
        marginLayoutParams.leftMargin = left;
        // The params are set again so that the changed margin leads to a new layout pass.
        imageView.setLayoutParams(marginLayoutParams);
        ViewPager viewPager = this.pager;
        ViewGroup.LayoutParams layoutParams2 = viewPager.getLayoutParams();
        ViewGroup.MarginLayoutParams marginLayoutParams2 = (ViewGroup.MarginLayoutParams) layoutParams2;
        marginLayoutParams2.topMargin = 0;
        viewPager.setLayoutParams(marginLayoutParams2);
    }
}
