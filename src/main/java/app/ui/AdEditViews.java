/*
 * Finds the ad-editing form's widgets in an inflated view tree by id, stores them in public
 * fields, and gives text widgets a scaled regular or medium typeface as it goes. bindViews walks a
 * parent's children from last to first and matches each id against ViewIds. It searches inside the
 * known containers (the scroll view's single child, progress, content, images and the three image
 * containers), and inside any other ViewGroup except the action bar. The Time group goes to
 * bindTimeViews, which looks only for the two time text views. A field stays null when its id is
 * absent, and a matching id on a view of another type throws ClassCastException.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.util2.TypefaceHelper;
import app.res.ids.ViewIds;
import util.XScrollView2;
import util.XSpinner;

public final class AdEditViews {
    /**
     * Holds timeText and timeLocal; those two are bound by bindTimeViews rather than by the main
     * walk.
     */
    public ViewGroup time;
    public XSpinner categories;
    public Button save, publish, addButton, cancelButton;
    public View progress, images, container1, button1, container2, button2, container3, button3;
    public XScrollView2 scrollView;
    public TextView progressText, whatLabel, whatCounter, whatCounterLabel, timeText,
            timeLocal, priceLabel, commentLabel, commentCounter, commentCounterLabel;
    public View content;
    public ImageView image1, image2, image3;
    public EditText what, amount, comment;

    /**
     * Assigns fields only, so calling it again on another tree overwrites the fields found there
     * and leaves the rest pointing at the previous views; scale is passed unchanged to every
     * typeface call.
     */
    public final void bindViews(float scale, ViewGroup parent) {
        // Children are visited from the last index down to 0; if two children share an id, the one
        // with the lowest index wins because it is assigned last.
        int i = parent.getChildCount() - 1;
        while (i > -1) {
            View child = parent.getChildAt(i);
            int id = child.getId();
            if (id == ViewIds.Scroll) {
                scrollView = (XScrollView2) child;
                // Only the scroll view's first child is searched, the single content child a
                // ScrollView holds.
                bindViews(scale, (ViewGroup) scrollView.getChildAt(0));
            } else if (id == ViewIds.Progress) {
                progress = child;
                bindViews(scale, (ViewGroup) child);
            } else if (id == ViewIds.ProgressText) {
                progressText = (TextView) child;
                TypefaceHelper.scaleWithRegularTypeface(scale, progressText);
            } else if (id == ViewIds.Cancel) {
                cancelButton = (Button) child;
                TypefaceHelper.scaleWithMediumTypeface(scale, cancelButton);
            } else if (id == ViewIds.Content) {
                content = child;
                bindViews(scale, (ViewGroup) child);
            } else if (id == ViewIds.Images) {
                images = child;
                bindViews(scale, (ViewGroup) child);
            } else if (id == ViewIds.Container1) {
                // Each image container is searched so its Image and Button children get bound;
                // those children receive no typeface scaling.
                container1 = child;
                bindViews(scale, (ViewGroup) child);
            } else if (id == ViewIds.Image1) {
                image1 = (ImageView) child;
            } else if (id == ViewIds.Button1) {
                button1 = child;
            } else if (id == ViewIds.Container2) {
                container2 = child;
                bindViews(scale, (ViewGroup) child);
            } else if (id == ViewIds.Image2) {
                image2 = (ImageView) child;
            } else if (id == ViewIds.Button2) {
                button2 = child;
            } else if (id == ViewIds.Container3) {
                container3 = child;
                bindViews(scale, (ViewGroup) child);
            } else if (id == ViewIds.Image3) {
                image3 = (ImageView) child;
            } else if (id == ViewIds.Button3) {
                button3 = child;
            } else if (id == ViewIds.Add) {
                addButton = (Button) child;
                TypefaceHelper.scaleWithMediumTypeface(scale, addButton);
            } else if (id == ViewIds.Categories) {
                categories = (XSpinner) child;
            } else if (id == ViewIds.WhatLabel) {
                whatLabel = (TextView) child;
                TypefaceHelper.scaleWithRegularTypeface(scale, whatLabel);
            } else if (id == ViewIds.WhatCounter) {
                whatCounter = (TextView) child;
                TypefaceHelper.scaleWithRegularTypeface(scale, whatCounter);
            } else if (id == ViewIds.WhatCounterLabel) {
                whatCounterLabel = (TextView) child;
                TypefaceHelper.scaleWithRegularTypeface(scale, whatCounterLabel);
            } else if (id == ViewIds.What) {
                what = (EditText) child;
                TypefaceHelper.scaleWithRegularTypeface(scale, what);
            } else if (id == ViewIds.Time) {
                // The time group is not searched with bindViews, so only TimeText and TimeLocal
                // are found inside it; other known ids placed there stay unbound.
                time = (ViewGroup) child;
                bindTimeViews(scale, time);
            } else if (id == ViewIds.PriceLabel) {
                priceLabel = (TextView) child;
                TypefaceHelper.scaleWithRegularTypeface(scale, priceLabel);
            } else if (id == ViewIds.Amount) {
                amount = (EditText) child;
                TypefaceHelper.scaleWithRegularTypeface(scale, amount);
            } else if (id == ViewIds.CommentLabel) {
                commentLabel = (TextView) child;
                TypefaceHelper.scaleWithRegularTypeface(scale, commentLabel);
            } else if (id == ViewIds.CommentCounter) {
                commentCounter = (TextView) child;
                TypefaceHelper.scaleWithRegularTypeface(scale, commentCounter);
            } else if (id == ViewIds.CommentCounterLabel) {
                commentCounterLabel = (TextView) child;
                TypefaceHelper.scaleWithRegularTypeface(scale, commentCounterLabel);
            } else if (id == ViewIds.Comment) {
                comment = (EditText) child;
                TypefaceHelper.scaleWithRegularTypeface(scale, comment);
            } else if (id == ViewIds.Save) {
                save = (Button) child;
                TypefaceHelper.scaleWithMediumTypeface(scale, save);
            } else if (id == ViewIds.Publish) {
                publish = (Button) child;
                TypefaceHelper.scaleWithMediumTypeface(scale, publish);
            } else if (id != ViewIds.actionbar && (child instanceof ViewGroup)) {
                bindViews(scale, (ViewGroup) child);
            }
            i--;
        }
    }

    /**
     * Same backward walk limited to the two time labels: timeText gets the medium typeface and
     * timeLocal the regular one, and nested groups are searched to any depth.
     */
    public final void bindTimeViews(float scale, ViewGroup parent) {
        for (int i = parent.getChildCount() - 1; -1 < i; i--) {
            View child = parent.getChildAt(i);
            int id = child.getId();
            if (id == ViewIds.TimeText) {
                timeText = (TextView) child;
                TypefaceHelper.scaleWithMediumTypeface(scale, timeText);
            } else if (id == ViewIds.TimeLocal) {
                timeLocal = (TextView) child;
                TypefaceHelper.scaleWithRegularTypeface(scale, timeLocal);
            } else if (child instanceof ViewGroup) {
                bindTimeViews(scale, (ViewGroup) child);
            }
        }
    }
}
