/*
 * Walks a tariff screen's view tree to scale text by a factor and keep views found by id in public
 * fields, and scrolls to the tariff text on request. initViews has to run before navigateBack,
 * which reads scrollView, tariffText and tariffLoadingText without null checks. Fields whose id
 * never appears stay null.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.util2.ErrorReporter;
import app.util2.TypefaceHelper;
import app.res.ids.ViewIds;
import util.InterceptFrameLayout;
import util.XScrollView2;

public final class TariffLayout {
    public Button addButton;
    public TextView addressText;
    public View actionBarShadow = null;
    public XScrollView2 scrollView = null;
    public InterceptFrameLayout contentLayout = null;
    public ViewGroup dragGroup = null;
    public TextView numberText = null;
    public TextView commentText = null;
    public TextView modeNotepadText = null;
    public TextView tariffText = null;
    public TextView tariffLoadingText = null;
    public OrderItemsBinder orderHelper = null;
    public Button doneButton = null;
    public Button resetButton = null;
    public Button saveButton = null;
    public View tariffLoadingProgress = null;

    /**
     * Acts only while the scroll view is visible: scrolls to the tariff text if it is visible,
     * else to the loading text if that is visible, else does nothing.
     */
    public void navigateBack() {
        XScrollView2 xScrollView2 = this.scrollView;
        if (xScrollView2.getVisibility() == View.VISIBLE) {
            View view = this.tariffText;
            if (view.getVisibility() == View.VISIBLE) {
                ErrorReporter.scrollToChild(xScrollView2, null, view);
                return;
            }
            View view2 = this.tariffLoadingText;
            if (view2.getVisibility() == View.VISIBLE) {
                ErrorReporter.scrollToChild(xScrollView2, null, view2);
            }
        }
    }

    /**
     * Binds the drag item subtree, children last to first: the number uses the base typeface,
     * address and comment the regular one, and other containers are walked for these ids. With
     * repeated ids, the view visited last is kept.
     */
    public void initAddressViews(float f, ViewGroup viewGroup) {
        for (int childCount = viewGroup.getChildCount() - 1; -1 < childCount; childCount--) {
            View childAt = viewGroup.getChildAt(childCount);
            int id = childAt.getId();
            if (id == ViewIds.Number) {
                TypefaceHelper.scaleWithBaseTypeface(f, (TextView) childAt);
                this.numberText = (TextView) childAt;
            } else if (id == ViewIds.Address) {
                TypefaceHelper.scaleWithRegularTypeface(f, (TextView) childAt);
                this.addressText = (TextView) childAt;
            } else if (id == ViewIds.Comment) {
                TypefaceHelper.scaleWithRegularTypeface(f, (TextView) childAt);
                this.commentText = (TextView) childAt;
            } else if (childAt instanceof ViewGroup) {
                initAddressViews(f, (ViewGroup) childAt);
            }
        }
    }

    /**
     * Visits children last to first; z is passed unchanged to recursive calls and to
     * OrderItemsBinder.
     */
    public void initViews(float f, ViewGroup viewGroup, boolean z) {
        for (int childCount = viewGroup.getChildCount() - 1; -1 < childCount; childCount--) {
            View childAt = viewGroup.getChildAt(childCount);
            int id = childAt.getId();
            if (id == ViewIds.ActionBarShadow) {
                this.actionBarShadow = childAt;
            } else if (id == ViewIds.Scroll) {
                XScrollView2 xScrollView2 = (XScrollView2) childAt;
                this.scrollView = xScrollView2;
                // The scroll view's first child must be an InterceptFrameLayout; the walk
                // continues into that child only, not into other children of the scroll view.
                View childAt2 = xScrollView2.getChildAt(0);
                this.contentLayout = (InterceptFrameLayout) childAt2;
                initViews(f, this.contentLayout, z);
            } else if (id == ViewIds.DragItem) {
                this.dragGroup = (ViewGroup) childAt;
                // The drag item is bound with the address walk, so its number, address and comment
                // fields come from there.
                initAddressViews(f, this.dragGroup);
            } else if (id == ViewIds.Order) {
                // The whole Order subtree goes to OrderItemsBinder with the scale factor and flag;
                // this walk does not descend into it.
                this.orderHelper = new OrderItemsBinder(f, (ViewGroup) childAt, z);
            } else if (id == ViewIds.ModeNotepad) {
                TypefaceHelper.scaleWithRegularTypeface(f, (TextView) childAt);
                this.modeNotepadText = (TextView) childAt;
            } else if (id == ViewIds.Tariff) {
                TypefaceHelper.scaleWithRegularTypeface(f, (TextView) childAt);
                this.tariffText = (TextView) childAt;
            } else if (id == ViewIds.TariffLoading) {
                TypefaceHelper.scaleWithRegularTypeface(f, (TextView) childAt);
                this.tariffLoadingText = (TextView) childAt;
            } else if (id == ViewIds.TariffLoadingProgress) {
                this.tariffLoadingProgress = childAt;
            } else if (id == ViewIds.Add) {
                // Buttons are scaled with the medium typeface before being stored.
                TypefaceHelper.scaleWithMediumTypeface(f, (Button) childAt);
                this.addButton = (Button) childAt;
            } else if (id == ViewIds.Done) {
                TypefaceHelper.scaleWithMediumTypeface(f, (Button) childAt);
                this.doneButton = (Button) childAt;
            } else if (id == ViewIds.Reset) {
                TypefaceHelper.scaleWithMediumTypeface(f, (Button) childAt);
                this.resetButton = (Button) childAt;
            } else if (id == ViewIds.Save) {
                TypefaceHelper.scaleWithMediumTypeface(f, (Button) childAt);
                this.saveButton = (Button) childAt;
            } else if (id == ViewIds.Back) {
                View childAt3 = ((ViewGroup) childAt).getChildAt(0);
                ImageView imageView = (ImageView) childAt3;
            } else {
                // Any other container is walked with the same flag; plain views with unmatched ids
                // are left alone.
                ViewGroup viewGroup2 = childAt instanceof ViewGroup ? (ViewGroup) childAt : null;
                if (viewGroup2 != null) {
                    initViews(f, viewGroup2, z);
                }
            }
        }
    }
}
