/*
 * Finds views in a layout tree by id and stores them in fields, searching nested view groups
 * recursively. The mode fixed at construction picks one of two id sets. Mode 0 binds the car
 * brand, model, colour, year and number views and scales their text. Any other mode reuses the
 * same fields for a description, send and close buttons, a list, a scroll view and a loading area.
 * bindViews must run before the fields are read, and any id not found leaves its field null.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util2.TypefaceHelper;
import app.res.ids.ViewIds;
import util.XListView;
import util.XScrollView2;

public final class LayoutViewBinder {
    public final int mode;
    /**
     * These names follow mode 0. In other modes, brandText holds the description, modelText the
     * loading text and numberText the send button.
     */
    public TextView brandText, modelText, numberText;
    /**
     * In other modes, numberLayout holds the close button, colorText the list and yearText the
     * scroll view.
     */
    public android.view.View numberLayout, colorText, yearText;
    /**
     * In other modes, these hold the container, content and loading groups, in that order.
     */
    public android.view.ViewGroup brandContainer, colorContainer, numberContainer;

    public LayoutViewBinder(int mode) {
        this.mode = mode;
    }

    public final void bindViews(ViewGroup root) {
        switch (mode) {
            case 0: {
                // Children are visited from last to first, so when two siblings share an id the
                // earlier one is stored last and kept. An empty group gives -1 here and leaves
                // every field untouched.
                int i = root.getChildCount() - 1;
                if (-1 >= i) break;
                while (true) {
                    View child = root.getChildAt(i);
                    int id = child.getId();
                    if (id == ViewIds.LandscapeBrandModel) {
                        brandContainer = (ViewGroup) child;
                        // Matched containers are also searched, so the views inside them are bound
                        // in the same call.
                        bindViews((ViewGroup) child);
                    } else if (id == ViewIds.CarBrand) {
                        brandText = (TextView) child;
                        TypefaceHelper.scaleWithRegularTypeface(1.0f, brandText);
                    } else if (id == ViewIds.CarModel) {
                        modelText = (TextView) child;
                        TypefaceHelper.scaleWithRegularTypeface(1.0f, modelText);
                    } else if (id == ViewIds.LandscapeColorYear) {
                        colorContainer = (ViewGroup) child;
                        bindViews((ViewGroup) child);
                    } else if (id == ViewIds.CarColor) {
                        colorText = (TextView) child;
                        TypefaceHelper.scaleWithRegularTypeface(1.0f, (TextView) colorText);
                    } else if (id == ViewIds.CarYear) {
                        yearText = (TextView) child;
                        TypefaceHelper.scaleWithRegularTypeface(1.0f, (TextView) yearText);
                    } else if (id == ViewIds.LandscapeNumber) {
                        // This view must be a LinearLayout; a view of another type with this id
                        // throws ClassCastException.
                        numberLayout = (LinearLayout) child;
                        bindViews((ViewGroup) numberLayout);
                    } else if (id == ViewIds.NumberContainer) {
                        numberContainer = (ViewGroup) child;
                        bindViews((ViewGroup) child);
                    } else if (id == ViewIds.CarNumber) {
                        numberText = (TextView) child;
                        TypefaceHelper.scaleWithRegularTypeface(1.0f, numberText);
                    } else if (child instanceof ViewGroup) {
                        bindViews((ViewGroup) child);
                    }
                    if (-1 >= --i) break;
                }
                return;
            }
            default: {
                int i = root.getChildCount() - 1;
                if (-1 >= i) break;
                while (true) {
                    View child = root.getChildAt(i);
                    int id = child.getId();
                    // The whole action bar subtree is skipped, so no id inside it is ever bound.
                    if (id == ViewIds.actionbar) {
                        // the action bar is not descended into
                    } else if (id == ViewIds.Сontainer) {
                        brandContainer = (ViewGroup) child;
                        bindViews((ViewGroup) child);
                    } else if (id == ViewIds.List) {
                        // The list is stored but not searched, unlike the scroll view below.
                        colorText = (View) (XListView) child;
                    } else if (id == ViewIds.Scroll) {
                        yearText = (View) (XScrollView2) child;
                        bindViews((ViewGroup) child);
                    } else if (id == ViewIds.Content) {
                        colorContainer = (ViewGroup) child;
                        bindViews((ViewGroup) child);
                    } else if (id == ViewIds.Description) {
                        brandText = (TextView) child;
                        // Outside mode 0, typefaces are reset instead of scaled: regular for the
                        // texts and medium for the two buttons.
                        TypefaceHelper.resetRegularTypeface(brandText);
                    } else if (id == ViewIds.Send) {
                        numberText = (Button) child;
                        TypefaceHelper.resetMediumTypeface((Button) numberText);
                    } else if (id == ViewIds.Close) {
                        numberLayout = (Button) child;
                        TypefaceHelper.resetMediumTypeface((Button) numberLayout);
                    } else if (id == ViewIds.Loading) {
                        numberContainer = (ViewGroup) child;
                        bindViews((ViewGroup) child);
                    } else if (id == ViewIds.LoadingText) {
                        modelText = (TextView) child;
                        TypefaceHelper.resetRegularTypeface(modelText);
                    } else if (child instanceof ViewGroup) {
                        bindViews((ViewGroup) child);
                    }
                    if (-1 >= --i) break;
                }
                return;
            }
        }
    }
}
