/*
 * Walks a rating screen's view tree once, scaling text by a factor and keeping views found by id
 * in public fields for later use. Fields whose id never appears stay null.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.util2.TypefaceHelper;
import app.res.ids.ViewIds;
import util.MaxWidthLinearLayout;
import util.RatingView;
import util.XScrollView2;

public final class RatingLayout {
    public ViewGroup contentGroup;
    public ViewGroup contentLayout;
    public View rating1Row;
    public TextView ratingMax;
    public ViewGroup scrollView;
    public View ratingBar = null;
    public TextView ratingTitle = null;
    public View rating2Row = null;
    public ViewGroup progressGroup = null;
    public TextView restoreTitle = null;
    public View restoreRating = null;
    public TextView rating1 = null;
    public TextView progressText = null;
    public View restoreIcon = null;
    public View restoreComment = null;

    /**
     * Visits children from last to first and recurses into matched containers and into any other
     * ViewGroup, so ids nested at any depth are found. A matched id never reaches the generic
     * ViewGroup branch, so the RatingView and restore icon are not descended into. If an id occurs
     * more than once, the field keeps the view visited last, which among siblings is the earlier
     * one in child order.
     */
    public void scaleChildren(float f, ViewGroup viewGroup) {
        for (int childCount = viewGroup.getChildCount() - 1; -1 < childCount; childCount--) {
            View childAt = viewGroup.getChildAt(childCount);
            int id = childAt.getId();
            if (id == ViewIds.Scroll) {
                // The cast checks the view type; another view class with this id throws
                // ClassCastException.
                this.scrollView = (XScrollView2) childAt;
                scaleChildren(f, this.scrollView);
            } else if (id == ViewIds.Content) {
                this.contentLayout = (MaxWidthLinearLayout) childAt;
                scaleChildren(f, this.contentLayout);
            } else if (id == ViewIds.Content2) {
                this.contentGroup = (ViewGroup) childAt;
                scaleChildren(f, this.contentGroup);
            } else if (id == ViewIds.RatingTitle) {
                // Text views are scaled before being stored; these use the regular typeface, the
                // restore title and comment use the medium one.
                TypefaceHelper.scaleWithRegularTypeface(f, (TextView) childAt);
                this.ratingTitle = (TextView) childAt;
            } else if (id == ViewIds.Rating1) {
                this.rating1Row = childAt;
                scaleChildren(f, (ViewGroup) childAt);
            } else if (id == ViewIds.Rating2) {
                this.rating2Row = childAt;
                scaleChildren(f, (ViewGroup) childAt);
            } else if (id == ViewIds.Rating) {
                TypefaceHelper.scaleWithRegularTypeface(f, (TextView) childAt);
                this.rating1 = (TextView) childAt;
            } else if (id == ViewIds.RatingMax) {
                TypefaceHelper.scaleWithRegularTypeface(f, (TextView) childAt);
                this.ratingMax = (TextView) childAt;
                // The maximum rating is drawn at half opacity.
                this.ratingMax.setAlpha(0.5f);
            } else if (id == ViewIds.RatingView) {
                // Stored as is, with no scaling or recursion.
                this.ratingBar = (RatingView) childAt;
            } else if (id == ViewIds.Progress) {
                this.progressGroup = (ViewGroup) childAt;
                scaleChildren(f, this.progressGroup);
            } else if (id == ViewIds.TextProgress) {
                TypefaceHelper.scaleWithRegularTypeface(f, (TextView) childAt);
                this.progressText = (TextView) childAt;
            } else if (id == ViewIds.RestoreRating) {
                // The restore row is kept and also walked, so its title, comment and icon are
                // bound.
                this.restoreRating = childAt;
                scaleChildren(f, (ViewGroup) childAt);
            } else if (id == ViewIds.RestoreTitle) {
                TypefaceHelper.scaleWithMediumTypeface(f, (TextView) childAt);
                this.restoreTitle = (TextView) childAt;
            } else if (id == ViewIds.RestoreComment) {
                TypefaceHelper.scaleWithMediumTypeface(f, (TextView) childAt);
                this.restoreComment = (TextView) childAt;
            } else if (id == ViewIds.RestoreIcon) {
                this.restoreIcon = childAt;
            } else if (childAt instanceof ViewGroup) {
                scaleChildren(f, (ViewGroup) childAt);
            }
        }
    }
}
