/*
 * Binds the views of a transaction row by walking the view tree by id. It scales each text view
 * with a chosen typeface and keeps references in fields. bindView handles the date view, the
 * amount pane and the markup panel, and passes every other view to the parent binder. The amount
 * pane is walked by bindChildren2 and bindView2, and the markup panel by bindMarkup. Subclasses
 * receive other ids found in the amount pane through bindExtra.
 */
package app.ui;

import app.res.ids.ViewIds;
import app.util2.TypefaceHelper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class TransactionRowBinder extends AddressViewBinder {

    public TextView dateView;
    public View amountPaneView;
    public ViewGroup markupPanel;
    public TextView amountView;
    public ImageView markupIconView;
    public TextView markupTextView;
    public TextView markupPriceView;
    public View commentIconView;


    public TransactionRowBinder(ViewGroup root, float scale, boolean scaleParent, boolean scaleMarkup) {
        super(root, scale, scaleParent, scaleMarkup);
    }

    @Override
    public boolean bindView(View root, float scale) {
        // Returns true when this class handled the id, and otherwise the superclass result.
        final int id = root.getId();
        if (id == ViewIds.Date) {
            final TextView textView = (TextView) root;
            TypefaceHelper.scaleWithMediumTypeface(scale, textView);
            dateView = textView;
        } else if (id == ViewIds.AmountPane) {
            amountPaneView = root;
            bindChildren2(scale, (ViewGroup) root);
        } else if (id == ViewIds.MarkupPanel) {
            final ViewGroup markupPanel = this.markupPanel = (ViewGroup) root;
            bindMarkup(scale, markupPanel);
        } else {
            return super.bindView(root, scale);
        }
        return true;
    }

    @Override
    public final void onOrderChild(int role, View view) {
        // Only the comment icon role is kept; other roles are ignored.
        if (role == ViewIds.CommentIcon) {
            commentIconView = view;
        }
    }

    public final void bindView2(View root, float scale) {
        final int id = root.getId();
        if (id == ViewIds.Amount) {
            final TextView textView = (TextView) root;
            TypefaceHelper.scaleWithBaseTypeface(scale, textView);
            amountView = textView;
        } else {
            // A view whose id is set but is not Amount goes to bindExtra, and its children are not
            // visited. Only views without an id (-1, View.NO_ID) are descended into.
            if (id != -1) {
                bindExtra(scale, id, root);
                return;
            }
            ViewGroup parent = null;
            if (root instanceof ViewGroup) {
                parent = (ViewGroup) root;
            }
            if (parent != null) {
                bindChildren2(scale, parent);
            }
        }
    }

    /**
     * Empty by default, so unmatched ids in the amount pane are ignored unless a subclass
     * overrides this.
     */
    public void bindExtra(float scale, int id, View root) {
    }

    public void bindChildren2(float scale, ViewGroup parent) {
        // Children are visited from last to first. When several children share a matched id, the
        // field keeps the one earliest in layout order, because it is assigned last.
        int i = parent.getChildCount() - 1;
        while (-1 < i) {
            bindView2(parent.getChildAt(i), scale);
            i--;
        }
    }

    public final void bindMarkup(float scale, ViewGroup group) {
        int i = group.getChildCount() - 1;
        while (-1 < i) {
            View childAt = group.getChildAt(i);
            int id = childAt.getId();
            if (id == ViewIds.MarkupText) {
                TextView textView = (TextView) childAt;
                TypefaceHelper.scaleWithRegularTypeface(scale, textView);
                markupTextView = textView;
            } else if (id == ViewIds.MarkupPrice) {
                TextView textView = (TextView) childAt;
                TypefaceHelper.scaleWithMediumTypeface(scale, textView);
                markupPriceView = textView;
            } else if (id == ViewIds.MarkupIcon) {
                markupIconView = (ImageView) childAt;
            } else {
                // Unmatched groups are searched recursively, so markup views at any depth are
                // found; unmatched leaf views are skipped.
                if (childAt instanceof ViewGroup) {
                    bindMarkup(scale, (ViewGroup) childAt);
                }
            }
            i--;
        }
    }
}
