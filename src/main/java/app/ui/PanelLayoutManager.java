/*
 * Depending on which constructor ran, either walks a view hierarchy to scale text and keep key
 * views, or builds a set of map gesture detectors. kind records the constructor: 0 for an
 * InsetsLayoutHolder-backed layout, 1 for a plain view tree, 2 for gestures. The eight Object
 * fields hold different things for each kind. The two layout constructors call applyLayout, which
 * recurses into child groups; the gesture constructor never does and instead sets thresholds on
 * each detector.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.compose.runtime.SnapshotMutableFloatStateImpl;

import app.LocalizedApplication;
import gestures.DoubleTapGesture;
import mapbox.gesture.Dimens;
import gestures.MoveGesture;
import gestures.MultiTapGesture;
import gestures.PinchGesture;
import gestures.RotateGesture;
import gestures.ScaleGesture;
import gestures.ShoveGesture;
import gestures.TapGesture;
import app.util2.TypefaceHelper;
import app.res.ids.ViewIds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PanelLayoutManager {
    /**
     * 0 selects case 0 in applyLayout, and any other value selects the default branch.
     */
    public final int kind;
    /**
     * Kind 1 holds the root view passed in, kind 0 the ResetContainer group, and kind 2 the
     * TapGesture.
     */
    public Object doubleTapHandler;
    /**
     * Kind 0 holds the InsetsLayoutHolder, kind 1 the BottomRight text, and kind 2 the
     * ScaleGesture.
     */
    public Object flingHandler;
    /**
     * Kind 0 holds the Panel group, kind 1 the Progress group, and kind 2 the list of all seven
     * gestures.
     */
    public Object handlers;
    public Object moveHandler;
    public Object pending;
    public Object rotateHandler;
    public Object scaleHandler;
    public Object tapHandler;

    public PanelLayoutManager(InsetsLayoutHolder holder, ViewGroup group, float baseSize) {
        this.kind = 0;
        // This must be set before applyLayout, which casts it to InsetsLayoutHolder when it
        // reaches the Scroll view.
        this.flingHandler = holder;
        this.applyLayout(baseSize, group);
    }

    public PanelLayoutManager(View view, float baseSize) {
        this.kind = 1;
        this.doubleTapHandler = view;
        // Throws ClassCastException if the view is not a ViewGroup.
        ViewGroup group = (ViewGroup) view;
        this.applyLayout(baseSize, group);
    }

    public PanelLayoutManager(Context context) {
        this.kind = 2;
        ArrayList gestures = new ArrayList();
        ArrayList pending = new ArrayList();
        this.pending = pending;
        // gestures is empty here, so pending starts as an empty list.
        pending.addAll(gestures);
        PinchGesture pinch = new PinchGesture(context, this);
        this.scaleHandler = pinch;
        RotateGesture rotate = new RotateGesture(context, this);
        this.rotateHandler = rotate;
        ShoveGesture shove = new ShoveGesture(context, this);
        this.moveHandler = shove;
        MoveGesture move = new MoveGesture(context, this);
        MultiTapGesture multiTap = new MultiTapGesture(context, this);
        this.tapHandler = multiTap;
        ScaleGesture scale = new ScaleGesture(context, this);
        this.flingHandler = scale;
        TapGesture tap = new TapGesture(context, this);
        this.doubleTapHandler = tap;
        // Iterating a CopyOnWriteArrayList reads a snapshot, so the loop below sees exactly these
        // seven entries.
        this.handlers = new CopyOnWriteArrayList(Arrays.asList(
                pinch, rotate, shove, move, multiTap, scale, tap));

        // The type checks are separate ifs, so an object that is an instance of several of these
        // types gets every matching setting.
        for (Object element : (CopyOnWriteArrayList) this.handlers) {
            float dim;
            if (element instanceof DoubleTapGesture) {
                DoubleTapGesture gesture = (DoubleTapGesture) element;
                // getDimension returns the resource value converted to pixels for the current
                // display.
                dim = gesture.context.getResources().getDimension(Dimens.mapbox_internalMinSpan24);
                gesture.minSpan = dim;
            }

            if (element instanceof RotateGesture) {
                RotateGesture gesture = (RotateGesture) element;
                dim = gesture.context.getResources().getDimension(Dimens.mapbox_defaultScaleSpanSinceStartThreshold);
                gesture.spanThreshold = dim;
            }

            if (element instanceof ShoveGesture) {
                ShoveGesture gesture = (ShoveGesture) element;
                dim = gesture.context.getResources().getDimension(Dimens.mapbox_defaultShovePixelThreshold);
                gesture.shoveThreshold = dim;
                gesture.shoveSpeed = 20.0F;
            }

            if (element instanceof MoveGesture) {
                MoveGesture gesture = (MoveGesture) element;
                // Uses the same shove pixel threshold and speed as ShoveGesture.
                dim = gesture.context.getResources().getDimension(Dimens.mapbox_defaultShovePixelThreshold);
                gesture.shoveThreshold = dim;
                gesture.shoveSpeed = 20.0F;
            }

            if (element instanceof MultiTapGesture) {
                MultiTapGesture gesture = (MultiTapGesture) element;
                dim = gesture.context.getResources().getDimension(Dimens.mapbox_defaultMultiTapMovementThreshold);
                gesture.movementThreshold = dim;
                gesture.tapTimeout = 150L;
            }

            if (element instanceof PinchGesture) {
                PinchGesture gesture = (PinchGesture) element;
                gesture.pinchSpeed = 15.3F;
            }
        }
    }

    /**
     * Scans the children of child from last to first, matches each id and stores hits in the
     * fields for this kind; other groups are searched recursively without being stored. If an id
     * repeats within one group, the child nearest the start is visited last and wins; e.g. Panel
     * groups at indexes 1 and 4 leave index 1 in handlers.
     */
    public void applyLayout(float baseSize, ViewGroup child) {
        int childCount;

        switch (this.kind) {
            case 0: {
                for (childCount = child.getChildCount() - 1; -1 < childCount; --childCount) {
                    View childView = child.getChildAt(childCount);
                    int id = childView.getId();

                    // Reaching the action bar ends the scan of this group, so children at lower
                    // indexes are never visited; in a nested call this stops only that level.
                    if (id == ViewIds.actionbar) {
                        break;
                    }

                    if (id == ViewIds.OrderContainer) {
                        ViewGroup group = (ViewGroup) childView;
                        this.pending = group;
                        this.applyLayout(baseSize, group);
                    } else if (id == ViewIds.Scroll) {
                        ViewGroup group = (ViewGroup) childView;
                        ((InsetsLayoutHolder) this.flingHandler).insetTarget = group;
                        this.applyLayout(baseSize, group);
                    } else if (id == ViewIds.Order) {
                        // No recursion here: the whole Order layout is handed to OrderViewHolder.
                        this.scaleHandler = new OrderViewHolder(
                                (RelativeLayout) childView, true, baseSize);
                    } else if (id == ViewIds.Panel) {
                        ViewGroup group = (ViewGroup) childView;
                        this.handlers = group;
                        this.applyLayout(baseSize, group);
                    } else if (id == ViewIds.ResetContainer) {
                        ViewGroup group = (ViewGroup) childView;
                        this.doubleTapHandler = group;
                        // Assumes the first child is a Button; anything else throws
                        // ClassCastException.
                        View childAt = group.getChildAt(0);
                        Button button = (Button) childAt;
                        TypefaceHelper.scaleWithMediumTypeface(1.0F, button);
                        float fontScale = ((SnapshotMutableFloatStateImpl) LocalizedApplication.fontScale).i();

                        // The button is enabled only when the fontScale value differs from 1.0F;
                        // otherwise its enabled state is left as the layout set it.
                        if (fontScale != 1.0F) {
                            button.setEnabled(true);
                        }

                        this.moveHandler = button;
                    } else if (id == ViewIds.Example) {
                        TextView textView = (TextView) childView;
                        // Example text is scaled with baseSize, while the ScaleLeft, ScaleMiddle
                        // and ScaleRight views get a fixed 1.0F.
                        TypefaceHelper.scaleWithRegularTagged(true, baseSize, textView);
                    } else if (id != ViewIds.ScaleLeft &&
                            id != ViewIds.ScaleMiddle &&
                            id != ViewIds.ScaleRight) {
                        if (id == ViewIds.Horizontal) {
                            ViewGroup group = (ViewGroup) childView;
                            this.rotateHandler = group;
                            this.applyLayout(baseSize, group);
                        } else if (id == ViewIds.Slider) {
                            this.tapHandler = (SeekBar) childView;
                        } else if (childView instanceof ViewGroup) {
                            this.applyLayout(baseSize, (ViewGroup) childView);
                        }
                    } else {
                        TypefaceHelper.scaleWithRegularTypeface(
                                1.0F, (TextView) childView);
                    }
                }

                return;
            }
            // Used for kind 1 and any other non-zero kind: the same reverse scan without the
            // action-bar stop, which scales the corner and progress texts by baseSize and stores
            // most of them.
            default: {
                for (childCount = child.getChildCount() - 1; -1 < childCount; --childCount) {
                    View childView = child.getChildAt(childCount);
                    int id = childView.getId();

                    if (id == ViewIds.TopLeft) {
                        // TopLeft is scaled but kept in no field.
                        TypefaceHelper.scaleWithMediumTypeface(baseSize, (TextView) childView);
                    } else if (id == ViewIds.TopRight) {
                        TextView textView = (TextView) childView;
                        TypefaceHelper.scaleWithMediumTypeface(baseSize, new TextView[]{textView});
                        this.rotateHandler = textView;
                    } else if (id == ViewIds.ProgressBar) {
                        ViewGroup group = (ViewGroup) childView;
                        this.pending = group;
                        this.applyLayout(baseSize, group);
                    } else if (id == ViewIds.Progress) {
                        ViewGroup group = (ViewGroup) childView;
                        this.handlers = group;
                        this.applyLayout(baseSize, group);
                    } else if (id == ViewIds.ProgressText) {
                        TextView textView = (TextView) childView;
                        TypefaceHelper.scaleWithMediumTypeface(baseSize, new TextView[]{textView});
                        this.scaleHandler = textView;
                    } else if (id == ViewIds.BottomLeft) {
                        TextView textView = (TextView) childView;
                        TypefaceHelper.scaleWithMediumTypeface(baseSize, new TextView[]{textView});
                        this.moveHandler = textView;
                    } else if (id == ViewIds.BottomCenter) {
                        TextView textView = (TextView) childView;
                        TypefaceHelper.scaleWithMediumTypeface(baseSize, new TextView[]{textView});
                        this.tapHandler = textView;
                    } else if (id == ViewIds.BottomRight) {
                        TextView textView = (TextView) childView;
                        TypefaceHelper.scaleWithMediumTypeface(baseSize, new TextView[]{textView});
                        this.flingHandler = textView;
                    } else if (childView instanceof ViewGroup) {
                        this.applyLayout(baseSize, (ViewGroup) childView);
                    }
                }

                break;
            }
        }
    }
}
