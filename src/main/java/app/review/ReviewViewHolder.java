/*
 * Holds the review screen's views and takes margin values through setMargins. The constructor
 * hands a ReviewLayoutHolder the context, calls applyTextSize on it with the font scale and
 * parent, then takes each needed view from that holder's fields by cast. setMargins puts the
 * bottom value on the root and spreads the horizontal values over the scroll view, comment field
 * and content column.
 */
package app.review;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.compose.runtime.SnapshotMutableFloatStateImpl;

import app.LocalizedApplication;
import app.res.ids.DimenIds;
import app.ui3.InsetsListener;
import app.util2.ErrorReporter;

import com.google.android.material.tabs.XTabLayout;

import util.LargeFontCondensedButton;
import util.MaxHeightFrameLayout;
import util.ReviewStar;
import util.TailEditText;
import util.XEditText;
import util.XScrollView;

public final class ReviewViewHolder implements InsetsListener {
    public final Context context;
    public final ViewGroup root;
    public final XScrollView scrollView;
    public final FrameLayout frame;
    public final XEditText commentEdit;
    public final LinearLayout contentColumn;
    public final LinearLayout ratingRow;
    public final TailEditText tailEdit;
    public final ReviewStar[] stars;
    public final LinearLayout buttonRow;
    public final LargeFontCondensedButton negativeButton;
    public final LargeFontCondensedButton positiveButton;
    public final FrameLayout footerFrame;
    public final XTabLayout tabs;
    public final View topDivider;
    public final View bottomDivider;
    public final MaxHeightFrameLayout maxHeightFrame;

    @Override
    public final void setMargins(int bottom, int leftInset, int left, int rightInset, int right) {
        ViewGroup viewGroup = this.root;
        // Only the root's bottom padding changes; its other sides are read back and kept.
        viewGroup.setPadding(viewGroup.getPaddingLeft(), viewGroup.getPaddingTop(), viewGroup.getPaddingRight(), bottom);
        Resources resources = this.context.getResources();
        // A zero side falls back to the default horizontal padding.
        int dimension = (int) resources.getDimension(DimenIds.review_textview_horisontal_padding);
        // getDimension is truncated to int, so 16.8 becomes 16.
        int leftPadding = left != 0 ? left : dimension;
        if (right != 0) {
            dimension = right;
        }
        XScrollView xScrollView = this.scrollView;
        // With left 0, right 24 and a default of 16, the scroll view and comment field both get 16
        // on the left and 24 on the right.
        xScrollView.setPadding(leftPadding, xScrollView.getPaddingTop(), dimension, this.scrollView.getPaddingBottom());
        ErrorReporter.setHorizontalPadding(this.commentEdit, leftPadding, dimension);
        LinearLayout linearLayout = this.contentColumn;
        // The content column takes the raw values, so a zero side stays zero: 0 and 24 in the same
        // example.
        linearLayout.setPadding(left, linearLayout.getPaddingTop(), right, this.contentColumn.getPaddingBottom());
    }

    public ReviewViewHolder(Context context, ViewGroup parent) {
        // The font scale is read once here, when the holder is built.
        float scale = ((SnapshotMutableFloatStateImpl) LocalizedApplication.fontScale).i();

        this.context = context;
        this.root = parent;

        ReviewLayoutHolder holder = new ReviewLayoutHolder();
        holder.previewPhoto = context;
        // The holder gets the context through its previewPhoto field before applyTextSize is
        // called with the scale and parent.
        holder.applyTextSize(scale, parent);

        XScrollView scrollView = (XScrollView) holder.listFlashMode;
        // Each getClass call is a null check: a null holder field makes the constructor throw
        // NullPointerException.
        scrollView.getClass();
        this.scrollView = scrollView;

        FrameLayout frame = (FrameLayout) holder.flash;
        frame.getClass();
        this.frame = frame;

        XEditText commentEdit = (XEditText) holder.commentView;
        commentEdit.getClass();
        this.commentEdit = commentEdit;

        LinearLayout buttonsLayout = (LinearLayout) holder.buttonsLayout;
        buttonsLayout.getClass();
        // The content column comes from the holder's buttonsLayout field, and the button row
        // further down from negativeList.
        this.contentColumn = buttonsLayout;

        LinearLayout contentLayout = (LinearLayout) holder.contentLayout;
        contentLayout.getClass();

        MaxHeightFrameLayout maxHeightFrame = (MaxHeightFrameLayout) holder.amountSpace;
        maxHeightFrame.getClass();
        this.maxHeightFrame = maxHeightFrame;

        LinearLayout ratingRow = (LinearLayout) holder.amountContainer;
        ratingRow.getClass();
        // ReviewClickListener reads this row's visibility to decide whether to parse an amount on
        // save.
        this.ratingRow = ratingRow;

        holder.amountTitle.getClass();

        TailEditText tailEdit = (TailEditText) holder.amountEdit;
        tailEdit.getClass();
        // ReviewClickListener parses this field's text as the amount when saving.
        this.tailEdit = tailEdit;

        holder.passengerTitle.getClass();

        LinearLayout llLayout = (LinearLayout) holder.starsLayout;
        llLayout.getClass();

        ReviewStar[] starViews = (ReviewStar[]) holder.starViews;
        starViews.getClass();
        // The click listener scans this array in order, so its order decides which stars form the
        // leading selected run.
        this.stars = starViews;

        LinearLayout linearLayout = (LinearLayout) holder.negativeList;
        linearLayout.getClass();
        this.buttonRow = linearLayout;

        LargeFontCondensedButton firstButton = (LargeFontCondensedButton) holder.backButton;
        firstButton.getClass();
        this.negativeButton = firstButton;

        LargeFontCondensedButton secondButton = (LargeFontCondensedButton) holder.closeButton;
        secondButton.getClass();
        this.positiveButton = secondButton;

        FrameLayout frame3 = (FrameLayout) holder.front;
        frame3.getClass();
        this.footerFrame = frame3;

        XTabLayout xTabLayout = (XTabLayout) holder.tabs;
        xTabLayout.getClass();
        this.tabs = xTabLayout;

        LinearLayout detailsLinearLayout = (LinearLayout) holder.detailsContainer;
        detailsLinearLayout.getClass();

        View detailsLeft = holder.detailsLeft;
        detailsLeft.getClass();
        // The top and bottom dividers come from the holder's detailsLeft and detailsRight fields.
        this.topDivider = detailsLeft;

        View detailsRight = holder.detailsRight;
        detailsRight.getClass();
        this.bottomDivider = detailsRight;
    }
}
