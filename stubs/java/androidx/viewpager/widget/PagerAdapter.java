// Stands in for androidx.viewpager.widget.PagerAdapter (viewpager, an AAR): supplies a ViewPager's pages. Subclasses
// override either the library's names or the shortened ones their callers use (k = getCount, l = instantiateItem,
// f = destroyItem, m = isViewFromObject, n = startUpdate, i = finishUpdate); each form falls back on the other.
package androidx.viewpager.widget;

import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {

    public int getCount() {
        return k();
    }

    public int k() {
        return getCount();
    }

    public Object instantiateItem(ViewGroup container, int position) {
        return l((ViewPager) container, position);
    }

    public Object l(ViewPager pager, int position) {
        return instantiateItem((ViewGroup) pager, position);
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        f((ViewPager) container, position, object);
    }

    public void f(ViewPager pager, int position, Object object) {
        destroyItem((ViewGroup) pager, position, object);
    }

    public boolean isViewFromObject(View view, Object object) {
        return m(view, object);
    }

    public boolean m(View view, Object object) {
        return isViewFromObject(view, object);
    }

    /** startUpdate: a pass of page changes begins. */
    public void n() {
    }

    /** finishUpdate: a pass of page changes is over. */
    public void i(ViewPager pager) {
    }
}
