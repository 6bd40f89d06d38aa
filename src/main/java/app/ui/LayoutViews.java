/*
 * Finds views by id, keeps them in fields and scales their text. scaleViews walks a view tree from
 * the given root. The header gets the regular typeface scaled, each search, map and done button
 * gets the medium one, and the container views are stored and walked in turn. Any field whose id
 * is not found keeps its old value, which is null on a new instance.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res.ids.ViewIds;

import util.XListView;

import app.util2.TypefaceHelper;

public final class LayoutViews {
    public LinearLayout buttonContainer;
    public LinearLayout buttonContainer2;
    public ViewGroup container1;
    public ViewGroup container2;
    public TextView headerText;
    public XListView listView;
    public Button search1Button;
    public Button map1Button;
    public View bottomShadow;
    public Button doneButton;
    public Button search2Button;
    public Button map2Button;

    /**
     * The method is recursive: it calls itself for each known container and for any other
     * ViewGroup without a known id.
     */
    public final void scaleViews(float scale, ViewGroup root) {
        int last = root.getChildCount() - 1;
        // Children are visited from last to first, so when an id occurs twice among siblings, the
        // field ends up holding the earlier child.
        for (int i = last; -1 < i; i -= 1) {
            View child = root.getChildAt(i);
            int id = child.getId();
            // Each known id is cast to its expected type, so a view of another type carrying that
            // id throws ClassCastException.
            if (id == ViewIds.Container1) {
                ViewGroup group = (ViewGroup) child;
                container1 = group;
                scaleViews(scale, group);
            } else {
                if (id == ViewIds.Header) {
                    TextView text = (TextView) child;
                    // The header is wrapped in a one-element array because the regular-typeface
                    // helper takes its TextViews as an array.
                    TypefaceHelper.scaleWithRegularTypeface(scale, new TextView[]{text});
                    headerText = text;
                } else {
                    if (id == ViewIds.Search1) {
                        Button button = (Button) child;
                        TypefaceHelper.scaleWithMediumTypeface(scale, button);
                        search1Button = button;
                    } else {
                        if (id == ViewIds.Map1) {
                            Button button = (Button) child;
                            TypefaceHelper.scaleWithMediumTypeface(scale, button);
                            map1Button = button;
                        } else {
                            if (id == ViewIds.List) {
                                // The list view and the bottom shadow are stored but not walked,
                                // even if they have children.
                                listView = (XListView) child;
                            } else {
                                if (id == ViewIds.BottomShadow) {
                                    bottomShadow = child;
                                } else {
                                    if (id == ViewIds.Container2) {
                                        ViewGroup group = (ViewGroup) child;
                                        container2 = group;
                                        scaleViews(scale, group);
                                    } else {
                                        if (id == ViewIds.ButtonContainer) {
                                            LinearLayout container = (LinearLayout) child;
                                            buttonContainer = container;
                                            scaleViews(scale, container);
                                        } else {
                                            if (id == ViewIds.ButtonContainer2) {
                                                LinearLayout container = (LinearLayout) child;
                                                buttonContainer2 = container;
                                                scaleViews(scale, container);
                                            } else {
                                                if (id == ViewIds.Done) {
                                                    Button button = (Button) child;
                                                    TypefaceHelper.scaleWithMediumTypeface(scale, button);
                                                    doneButton = button;
                                                } else {
                                                    if (id == ViewIds.Search2) {
                                                        Button button = (Button) child;
                                                        TypefaceHelper.scaleWithMediumTypeface(scale, button);
                                                        search2Button = button;
                                                    } else {
                                                        if (id == ViewIds.Map2) {
                                                            Button button = (Button) child;
                                                            TypefaceHelper.scaleWithMediumTypeface(scale, button);
                                                            map2Button = button;
                                                        } else {
                                                            // Views with unknown ids are searched only when they
                                                            // are ViewGroups; plain views with unknown ids are
                                                            // skipped untouched.
                                                            if (child instanceof ViewGroup) {
                                                                scaleViews(scale, (ViewGroup) child);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
