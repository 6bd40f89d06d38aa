/*
 * Walks a view hierarchy once and stores references to known views in public fields, scaling text
 * views and buttons with TypefaceHelper as it goes. With layoutType 0, bindChildren maps a status,
 * steps, images and buttons layout. Any other layoutType skips the actionbar and hands the Menu
 * subtree to findMenuViews, which fills the same fields with different views. Both walks visit
 * children last to first and search any unmatched ViewGroup, so a target view can sit at any
 * depth.
 */
package app.ui;

import static app.res.ids.ViewIds.*;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.util2.TypefaceHelper;
import app.res.ids.ViewIds;
import util.XScrollView;

public final class ViewBinder {

    /**
     * The field names fit layoutType 0; in the menu layout they hold unrelated views, for example
     * label2 holds the Menu group and carLabel the menu ScrollView.
     */
    public ViewGroup scrollContainer;
    public TextView titleText;
    public ViewGroup stepsContainer;
    public ViewGroup imagesContainer;
    public TextView orText;
    public View imageContainer1;
    public View imageContainer2;
    public View image1;
    public View image2;
    public View label1;
    public View label2;
    public View carLabel;
    public View buttonsContainer;
    public Button primaryButton;
    public Button secondaryButton;
    /**
     * 0 selects the step, image and button mapping in bindChildren; any other value selects the
     * menu mapping.
     */
    public final int layoutType;
    public View successIcon;
    public View bottomShadow;
    public View progressView;

    public ViewBinder(int layoutType) {
        this.layoutType = layoutType;
    }

    /**
     * Recursive calls keep this instance's layoutType, so every nested group is matched against
     * the same ids; a field stays null if no matching view is found.
     */
    public final void bindChildren(float textSize, ViewGroup parent) {
        switch (layoutType) {
            case 0:
                // Children are scanned from last to first; if an id occurs more than once, the
                // field ends up holding whichever match is visited last.
                for (int i = parent.getChildCount() - 1; -1 < i; i--) {
                    View child = parent.getChildAt(i);
                    int id = child.getId();
                    if (id == Scroll) {
                        // Because of this cast, a view with the Scroll id must be an XScrollView
                        // or binding throws ClassCastException.
                        bindChildren(textSize, scrollContainer = (XScrollView) child);
                    } else if (id == Success) {
                        // Matched leaf views like this one are stored but not searched further.
                        successIcon = (ImageView) child;
                    } else if (id == Status) {
                        TextView view = (TextView) child;
                        TypefaceHelper.scaleWithRegularTypeface(textSize, view);
                        titleText = view;
                    } else if (id == Steps) {
                        bindChildren(textSize, stepsContainer = (ViewGroup) child);
                    } else if (id == Images) {
                        bindChildren(textSize, imagesContainer = (LinearLayout) child);
                    } else if (id == Or) {
                        TextView view = (TextView) child;
                        TypefaceHelper.scaleWithRegularTypeface(textSize, view);
                        orText = view;
                    } else if (id == ImageContainer1) {
                        imageContainer1 = child;
                        // Both image containers and the Buttons group are stored and also searched
                        // for their own children.
                        bindChildren(textSize, (ViewGroup) child);
                    } else if (id == Image1) {
                        image1 = (ImageView) child;
                    } else if (id == Label1) {
                        TextView view = (TextView) child;
                        TypefaceHelper.scaleWithRegularTypeface(textSize, view);
                        label1 = view;
                    } else if (id == ImageContainer2) {
                        imageContainer2 = child;
                        bindChildren(textSize, (ViewGroup) child);
                    } else if (id == Image2) {
                        image2 = (ImageView) child;
                    } else if (id == Label2) {
                        TextView view = (TextView) child;
                        TypefaceHelper.scaleWithRegularTypeface(textSize, view);
                        label2 = view;
                    } else if (id == Car) {
                        TextView view = (TextView) child;
                        TypefaceHelper.scaleWithRegularTypeface(textSize, view);
                        carLabel = view;
                    } else if (id == Buttons) {
                        buttonsContainer = child;
                        bindChildren(textSize, (ViewGroup) child);
                    } else if (id == ChangeCar) {
                        Button button = (Button) child;
                        TypefaceHelper.scaleWithMediumTypeface(textSize, button);
                        primaryButton = button;
                    } else if (id == ViewIds.Button) {
                        Button button = (Button) child;
                        TypefaceHelper.scaleWithMediumTypeface(textSize, button);
                        secondaryButton = button;
                    } else if (id == BottomShadow) {
                        bottomShadow = child;
                    } else if (id == Progress) {
                        progressView = child;
                    } else if (child instanceof ViewGroup) {
                        bindChildren(textSize, (ViewGroup) child);
                    }
                }
                break;
            default:
                for (int i = parent.getChildCount() - 1; -1 < i; i--) {
                    View child = parent.getChildAt(i);
                    int id = child.getId();
                    // The actionbar subtree is skipped entirely, so none of its views are bound.
                    if (id != actionbar) {
                        if (id == Menu) {
                            // The Menu group goes into label2, and its contents are matched only
                            // by findMenuViews, the sole path to the menu ids.
                            label2 = (ViewGroup) child;
                            findMenuViews(textSize, (ViewGroup) child);
                        } else if (id == Content) {
                            // Content goes into stepsContainer and is searched again by
                            // bindChildren under the same menu-layout rules.
                            bindChildren(textSize, stepsContainer = (ViewGroup) child);
                        } else if (child instanceof ViewGroup) {
                            bindChildren(textSize, (ViewGroup) child);
                        }
                    }
                }
        }
    }

    /**
     * Matches menu ids against the same fields, recursing into each container it stores and into
     * any other group; unlike bindChildren, it has no layout switch and skips no subtree.
     */
    public void findMenuViews(float textSize, ViewGroup parent) {
        for (int i = parent.getChildCount() - 1; -1 < i; i--) {
            View child = parent.getChildAt(i);
            int id = child.getId();
            if (id == status_bar_placeholder) {
                // The bar placeholders and their curtains are stored as plain views and not
                // searched.
                imageContainer1 = child;
            } else if (id == status_bar_placeholder_curtain) {
                imageContainer2 = child;
            } else if (id == nav_bar_placeholder) {
                buttonsContainer = child;
            } else if (id == nav_bar_placeholder_curtain) {
                bottomShadow = child;
            } else if (id == MenuScrollContainer) {
                findMenuViews(textSize, scrollContainer = (ViewGroup) child);
            } else if (id == MenuScroll) {
                ScrollView view = (ScrollView) child;
                carLabel = view;
                findMenuViews(textSize, view);
            } else if (id == MenuList0) {
                findMenuViews(textSize, imagesContainer = (ViewGroup) child);
            } else if (id == MenuList) {
                ViewGroup group = (ViewGroup) child;
                label1 = group;
                findMenuViews(textSize, group);
            } else if (id == Header) {
                ViewGroup group = (ViewGroup) child;
                progressView = group;
                findMenuViews(textSize, group);
            } else if (id == HeaderContent) {
                ViewGroup group = (ViewGroup) child;
                image1 = group;
                findMenuViews(textSize, group);
            } else if (id == ViewIds.Name) {
                TextView view = (TextView) child;
                // The title is scaled with a fixed factor of 1 rather than textSize, so the size
                // passed in does not affect it.
                TypefaceHelper.scaleWithTitleTypeface(1f, view);
                titleText = view;
            } else if (id == ViewIds.Status) {
                TextView view = (TextView) child;
                TypefaceHelper.scaleWithRegularTypeface(textSize, view);
                // Here the Status view goes into orText, while layout 0 puts its Status view into
                // titleText.
                orText = view;
            } else if (id == Balance) {
                Button button = (Button) child;
                TypefaceHelper.scaleWithMediumTypeface(textSize, button);
                primaryButton = button;
            } else if (id == Statistics) {
                Button button = (Button) child;
                TypefaceHelper.scaleWithMediumTypeface(textSize, button);
                secondaryButton = button;
            } else if (id == BalanceAndStatistics) {
                ViewGroup group = (ViewGroup) child;
                image2 = group;
                findMenuViews(textSize, group);
            } else if (id == BuyShifts) {
                Button button = (Button) child;
                TypefaceHelper.scaleWithMediumTypeface(textSize, button);
                // The BuyShifts button is kept in successIcon and scaled like the other buttons.
                successIcon = button;
            } else if (child instanceof ViewGroup) {
                findMenuViews(textSize, (ViewGroup) child);
            }
        }
    }

}
