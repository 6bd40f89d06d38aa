/*
 * Finds and stores the views of an order screen by walking its layout tree and matching view ids,
 * and applies scaled typefaces to text along the way. bindView dispatches on the root id to one of
 * four walkers, for the top, scrollable, horizontal map and next-order layouts. Any other id goes
 * through bindOtherViews and then to the parent's bindView. Each walker visits children from last
 * to first and recurses into unmatched groups; unmatched leaf views are ignored. When an id occurs
 * more than once, its field keeps the view reached last, and a field stays null when its id is
 * absent from the layout.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import app.App;
import app.util2.TypefaceHelper;

import app.res.ids.ViewIds;

import util.MaxHeightWeightFrameLayout;
import util.MinHeightDrawFrameLayout;
import util.XScrollView;

public final class OrderViewBinder extends TransactionRowBinder {
    public ViewGroup amountBonusContainer;
    public View dividerView;
    public TextView prepaidWait;
    public ViewGroup rightPane;
    public LinearLayout timerContainer;
    public View mapActions;
    public TextView timerLabel;
    public View mapActionsContainer;
    public TextView timerText;
    public ViewGroup orderScrollContainer;
    public ViewGroup waitContainer;
    /**
     * Set only by bindMapViews; in the scrollable layout CallMe is a single Button and no icon is
     * stored.
     */
    public ImageView callMeIcon;
    public TextView orderTime;
    public View orderTimeDivider;
    public TextView waitTime;
    public View amountPaneContainer;
    public View notepadNoteDivider;
    public TextView notepadNote;
    public ViewGroup orderContainer;
    public ViewGroup rootLayout;
    public View bottomShadow;
    public XScrollView orderScroll;
    public View orderShadow;
    public LinearLayout actionsLayout;
    public Button nextStatusButton;
    public Button cancelButton;
    public Button receiptButton;
    public Button editButton;
    public Button confirmButton;
    public Button declineButton;
    public View percentView;
    public TextView percentText;
    public View externalNavigator;
    public ImageView navigatorIcon;
    public View hastenContainer;
    public TextView hastenLabel;
    /**
     * In the map layout this is a container whose first child holds the text, while in the
     * scrollable layout it is the Button itself.
     */
    public View messageView;
    public View unreadContainer;
    public TextView unreadCount;
    public View callMeContainer;
    public View nextOrderLayout;
    public View nextOrderButton;
    public TextView nextOrderLabel;
    public TextView nextOrderTime;
    public TextView nextOrderText;
    public View nextOrderDecline;
    public View nextOrderDeclineIcon;
    public View nextOrderProgress;
    public ViewGroup orderContainerTop;
    public ViewGroup horizontalLayout;
    public View amountContainer;
    public MinHeightDrawFrameLayout mapContainer;
    public TextView amountText;
    public View mapShadow;
    public TableLayout paymentLayout;
    public ViewGroup orderRightContainer;
    public LinearLayout amountLinear;
    public ViewGroup orderContainerRight;
    public TextView amountLabel;
    public TextView preparingMapLabel;
    public ViewGroup amountContainerPane;
    public ViewGroup navigateContainer;
    public TextView amountBonus;
    public View navigateLabel;
    public TextView amountBonusLabel;
    public ViewGroup orderActions2Container;

    /**
     * All arguments go to TransactionRowBinder unchanged; getMaxTextSize, which bindMapViews uses,
     * comes from there.
     */
    public OrderViewBinder(ViewGroup group, float scale, boolean compact, boolean accented) {
        super(group, scale, compact, accented);
    }

    @Override
    public final boolean bindView(View v, float j) {
        // The root ids are checked first, and NextOrder is tested last by negation, so every id
        // other than the four roots ends up in bindOtherViews; for example, a view with id Wait
        // binds the wait block there.
        int id = v.getId();
        if (id == ViewIds.OrderTop) {
            MaxHeightWeightFrameLayout maxHeightWeightFrameLayout = (MaxHeightWeightFrameLayout) v;
            this.rootLayout = maxHeightWeightFrameLayout;
            bindOrderTop(j, maxHeightWeightFrameLayout);
            return true;
        } else if (id == ViewIds.OrderSimple) {
            ViewGroup viewGroup = (ViewGroup) v;
            this.rootLayout = viewGroup;
            bindScrollableOrder(j, viewGroup);
            return true;
        } else if (id == ViewIds.Horizontal) {
            ViewGroup viewGroup2 = (ViewGroup) v;
            this.horizontalLayout = viewGroup2;
            bindMapViews(viewGroup2);
            return true;
        } else if (id != ViewIds.NextOrder) {
            return bindOtherViews(v, j);
        } else {
            this.nextOrderLayout = v;
            bindNextOrder(j, (ViewGroup) v);
            return true;
        }
    }

    @Override
    public final void bindChildren2(float j, ViewGroup group) {
        // Visits children in reverse: for 3 children it reads indexes 2, 1, 0, and the -1 < size
        // test stops after 0, so an empty group does nothing.
        for (int size = group.getChildCount() - 1; -1 < size; size--) {
            View childAt = group.getChildAt(size);
            int id = childAt.getId();
            if (id == ViewIds.AmountContainer) {
                this.amountContainer = childAt;
                this.amountText = (TextView) ((ViewGroup) childAt).getChildAt(0);
                TextView[] o1 = new TextView[1];
                o1[0] = this.amountText;
                TypefaceHelper.scaleWithMediumTypeface(j, o1);
            } else if (id == ViewIds.BonusAmountPane) {
                ViewGroup viewGroup = (ViewGroup) childAt;
                this.amountBonusContainer = viewGroup;
                bindBonusAmount(j, viewGroup);
            } else if (id == ViewIds.AmountPane1) {
                this.amountContainerPane = (ViewGroup) childAt;
                bindChildren2(j, (ViewGroup) childAt);
            } else if (id == ViewIds.AmountTableLayout) {
                this.paymentLayout = (TableLayout) childAt;
                bindChildren2(j, (ViewGroup) childAt);
            } else if (id == ViewIds.AmountLinearLayout) {
                this.amountLinear = (LinearLayout) childAt;
                bindChildren2(j, (ViewGroup) childAt);
            } else if (id == ViewIds.AmountLabel) {
                this.amountLabel = (TextView) childAt;
                TextView[] o2 = new TextView[1];
                o2[0] = this.amountLabel;
                TypefaceHelper.scaleWithRegularTypeface(j, o2);
            } else if (id == ViewIds.OrderTime) {
                this.orderTime = (TextView) childAt;
                TextView[] o3 = new TextView[1];
                o3[0] = this.orderTime;
                TypefaceHelper.scaleWithRegularTypeface(j, o3);
            } else if (id == ViewIds.OrderTimeDivider) {
                this.orderTimeDivider = childAt;
            } else {
                // Unknown groups go to the parent's bindChildren2 rather than recursing here, and
                // leaf views go to bindView2.
                ViewGroup child = childAt instanceof ViewGroup ? (ViewGroup) childAt : null;
                if (child != null) {
                    super.bindChildren2(j, child);
                } else {
                    bindView2(childAt, j);
                }
            }
        }
    }

    /**
     * Handles ids that may sit directly under the root or inside the Order container; any other id
     * goes to the parent's bindView, and its boolean result is returned as is.
     */
    public final boolean bindOtherViews(View view, float effScale) {
        int id = view.getId();
        if (id == ViewIds.AmountPaneContainer) {
            ViewGroup paneContainer = (ViewGroup) view;
            this.amountPaneContainer = paneContainer;
            // Children of the pane container are handed straight to the parent's bindView,
            // skipping this class's id checks, and their results are dropped; the method still
            // returns true.
            for (int i = paneContainer.getChildCount() - 1; -1 < i; i--) {
                super.bindView(paneContainer.getChildAt(i), effScale);
            }
            return true;
        } else if (id == ViewIds.PrepaidWait) {
            TextView prepaidWait = (TextView) view;
            this.prepaidWait = prepaidWait;
            TextView[] o1 = new TextView[1];
            o1[0] = prepaidWait;
            TypefaceHelper.scaleWithMediumTypeface(effScale, o1);
            return true;
        } else if (id == ViewIds.NotepadNoteDivider) {
            this.notepadNoteDivider = view;
            return true;
        } else if (id == ViewIds.NotepadNote) {
            TextView note = (TextView) view;
            this.notepadNote = note;
            TypefaceHelper.scaleWithRegularTypeface(effScale, note);
            return true;
        } else if (id == ViewIds.TimerContainer) {
            LinearLayout timerLayout = (LinearLayout) view;
            this.timerContainer = timerLayout;
            bindTimer(effScale, timerLayout);
            return true;
        } else if (id == ViewIds.Wait) {
            ViewGroup waitLayout = (ViewGroup) view;
            this.waitContainer = waitLayout;
            bindWait(effScale, waitLayout);
            return true;
        } else {
            return super.bindView(view, effScale);
        }
    }

    /**
     * Only direct children are inspected, so a button nested in another group is not found and its
     * field stays null. Each recognised button gets the medium typeface at the given scale.
     */
    public final void bindActionButtons(LinearLayout actionLayout, float scale) {
        for (int i = actionLayout.getChildCount() - 1; -1 < i; i--) {
            View child = actionLayout.getChildAt(i);
            int childId = child.getId();
            if (childId == ViewIds.ActionNextStatus) {
                Button btn = (Button) child;
                TypefaceHelper.scaleWithMediumTypeface(scale, btn);
                this.nextStatusButton = btn;
            } else if (childId == ViewIds.ActionCancel) {
                Button btn = (Button) child;
                TypefaceHelper.scaleWithMediumTypeface(scale, btn);
                this.cancelButton = btn;
            } else if (childId == ViewIds.ActionReceipt) {
                Button btn = (Button) child;
                TypefaceHelper.scaleWithMediumTypeface(scale, btn);
                // App.defaultReceipt replaces the layout's text when it is set; null keeps the
                // text from the layout.
                String receiptText = App.defaultReceipt;
                if (receiptText != null) btn.setText(receiptText);
                this.receiptButton = btn;
            } else if (childId == ViewIds.ActionEdit) {
                Button btn = (Button) child;
                TypefaceHelper.scaleWithMediumTypeface(scale, btn);
                this.editButton = btn;
            } else if (childId == ViewIds.ActionConfirm) {
                Button btn = (Button) child;
                TypefaceHelper.scaleWithMediumTypeface(scale, btn);
                this.confirmButton = btn;
            } else if (childId == ViewIds.ActionDecline) {
                Button btn = (Button) child;
                TypefaceHelper.scaleWithMediumTypeface(scale, btn);
                this.declineButton = btn;
            }
        }
    }

    public final void bindBonusAmount(float j, ViewGroup group) {
        float f;
        for (int i = group.getChildCount() - 1; -1 < i; i--) {
            View v = group.getChildAt(i);
            int id = v.getId();
            if (id == ViewIds.AmountBonus) {
                this.amountBonus = (TextView) v;
                TextView[] o1 = new TextView[1];
                o1[0] = this.amountBonus;
                TypefaceHelper.scaleWithMediumTypeface(j, o1);
            } else if (id == ViewIds.AmountBonusLabel) {
                this.amountBonusLabel = (TextView) v;
                // The label is not enlarged beyond 1.0 unless the app flag allows it
                if (j <= 1.0f || App.scaleBonusLabel) {
                    f = j;
                } else {
                    f = 1.0f;
                }
                TypefaceHelper.scaleWithRegularTypeface(f, this.amountBonusLabel);
            } else {
                // Unmatched groups are searched with the same scale, so bonus views nested at any
                // depth are still found.
                ViewGroup child = v instanceof ViewGroup ? (ViewGroup) v : null;
                if (child != null) {
                    bindBonusAmount(j, child);
                }
            }
        }
    }

    /**
     * All text here is scaled by the binder's own (capped) scale, maxTextSize, not a per-call factor.
     */
    public final void bindMapViews(ViewGroup group) {
        for (int i = group.getChildCount() - 1; -1 < i; i--) {
            View v = group.getChildAt(i);
            int id = v.getId();
            // Read again for each child. MapActionsContainer, MapActions and MapContainer are
            // stored and then walked by this same method.
            float f = getMaxTextSize();
            if (id == ViewIds.PreparingMap) {
                this.preparingMapLabel = (TextView) v;
                TextView[] o1 = new TextView[1];
                o1[0] = this.preparingMapLabel;
                TypefaceHelper.scaleWithRegularTypeface(f, o1);
            } else if (id == ViewIds.Navigate) {
                ViewGroup navigateContainer = (ViewGroup) v;
                this.navigateContainer = navigateContainer;
                this.navigateLabel = navigateContainer.getChildAt(0);
            } else if (id == ViewIds.ExternalNavigator) {
                this.externalNavigator = v;
                this.navigatorIcon = (ImageView) v.findViewById(ViewIds.IconNavigator);
            } else if (id == ViewIds.MapActionsContainer) {
                this.mapActionsContainer = v;
                bindMapViews((ViewGroup) v);
            } else if (id == ViewIds.MapActions) {
                this.mapActions = v;
                bindMapViews((ViewGroup) v);
            } else if (id == ViewIds.Hasten) {
                this.hastenContainer = v;
                // Here Hasten and Message are containers whose first child is the text; in
                // bindScrollableOrder the same ids are Buttons themselves.
                this.hastenLabel = (TextView) ((ViewGroup) v).getChildAt(0);
                TextView[] o2 = new TextView[1];
                o2[0] = this.hastenLabel;
                TypefaceHelper.scaleWithMediumTypeface(f, o2);
            } else if (id == ViewIds.Message) {
                this.messageView = v;
                TextView[] o3 = new TextView[1];
                o3[0] = (TextView) ((ViewGroup) v).getChildAt(0);
                TypefaceHelper.scaleWithMediumTypeface(f, o3);
            } else if (id == ViewIds.Unread) {
                this.unreadContainer = v;
                // The count is found by id anywhere under the container, not by child position as
                // in bindScrollableOrder.
                this.unreadCount = (TextView) v.findViewById(ViewIds.Count);
                TextView[] o4 = new TextView[1];
                o4[0] = this.unreadCount;
                TypefaceHelper.scaleWithBaseTypeface(f, o4);
            } else if (id == ViewIds.CallMe) {
                ViewGroup container = (ViewGroup) v;
                this.callMeContainer = container;
                this.callMeIcon = (ImageView) container.getChildAt(0);
            } else if (id == ViewIds.MapShadow) {
                this.mapShadow = v;
            } else if (id == ViewIds.OrderRight) {
                this.orderRightContainer = (ViewGroup) v;
                this.orderContainerRight = (ViewGroup) v.findViewById(ViewIds.OrderContainerRight);
                // Searched from orderRightContainer, which was assigned two lines above, so the
                // order of these assignments matters.
                this.bottomShadow = this.orderRightContainer.findViewById(ViewIds.BottomShadow);
            } else if (id == ViewIds.MapContainer) {
                this.mapContainer = (MinHeightDrawFrameLayout) v;
                bindMapViews((ViewGroup) v);
            } else {
                ViewGroup child = v instanceof ViewGroup ? (ViewGroup) v : null;
                if (child != null) {
                    bindMapViews(child);
                }
            }
        }
    }

    /**
     * NextOrderButton and NextOrderDecline are stored and then walked themselves, so the label,
     * time, text and icons inside them are found.
     */
    public final void bindNextOrder(float j, ViewGroup group) {
        for (int i = group.getChildCount() - 1; -1 < i; i--) {
            View v = group.getChildAt(i);
            int id = v.getId();
            if (id == ViewIds.NextOrderButton) {
                this.nextOrderButton = v;
                bindNextOrder(j, (ViewGroup) v);
            } else if (id == ViewIds.NextOrderLabel) {
                this.nextOrderLabel = (TextView) v;
                TextView[] o1 = new TextView[1];
                o1[0] = this.nextOrderLabel;
                // The label's scale is capped at 1.0: j = 1.2 gives 1.0 and j = 0.8 stays 0.8; the
                // time and text views use j uncapped.
                TypefaceHelper.scaleWithMediumTypeface(Math.min(1.0f, j), o1);
            } else if (id == ViewIds.NextOrderTime) {
                this.nextOrderTime = (TextView) v;
                TextView[] o2 = new TextView[1];
                o2[0] = this.nextOrderTime;
                TypefaceHelper.scaleWithMediumTypeface(j, o2);
            } else if (id == ViewIds.NextOrderText) {
                this.nextOrderText = (TextView) v;
                TextView[] o3 = new TextView[1];
                o3[0] = this.nextOrderText;
                TypefaceHelper.scaleWithRegularTypeface(j, o3);
            } else if (id == ViewIds.NextOrderDecline) {
                this.nextOrderDecline = v;
                bindNextOrder(j, (ViewGroup) v);
            } else if (id == ViewIds.NextOrderDeclineIcon) {
                this.nextOrderDeclineIcon = v;
            } else if (id == ViewIds.NextOrderProgress) {
                this.nextOrderProgress = v;
            } else {
                ViewGroup child = v instanceof ViewGroup ? (ViewGroup) v : null;
                if (child != null) {
                    bindNextOrder(j, child);
                }
            }
        }
    }

    /**
     * Walks the scrollable layout. Beyond what bindOrderTop matches, it also binds the action
     * container, navigator, hasten, message, unread, call-me, divider, right pane and bottom
     * shadow.
     */
    public final void bindScrollableOrder(float j, ViewGroup group) {
        for (int i = group.getChildCount() - 1; -1 < i; i--) {
            View v = group.getChildAt(i);
            int id = v.getId();
            if (id == ViewIds.OrderScrollContainer) {
                ViewGroup container = (ViewGroup) v;
                this.orderScrollContainer = container;
                bindScrollableOrder(j, container);
            } else if (id == ViewIds.OrderScroll) {
                this.orderScroll = (XScrollView) v;
                bindScrollableOrder(j, (ViewGroup) v);
            } else if (id == ViewIds.Percent) {
                this.percentView = v;
                this.percentText = (TextView) ((ViewGroup) v).getChildAt(0);
                TextView[] o1 = new TextView[1];
                o1[0] = this.percentText;
                // Percent text is scaled by a fixed 1.0, ignoring j.
                TypefaceHelper.scaleWithRegularTypeface(1.0f, o1);
            } else if (id == ViewIds.OrderShadow) {
                this.orderShadow = v;
            } else if (id == ViewIds.Order) {
                ViewGroup orderContainer = (ViewGroup) v;
                this.orderContainer = orderContainer;
                // Each child of Order goes through bindOtherViews, whose fallback reaches the
                // parent's bindView, so the order content shares the parent's row handling.
                for (int o2 = orderContainer.getChildCount() - 1; -1 < o2; o2--) {
                    bindOtherViews(orderContainer.getChildAt(o2), j);
                }
            } else if (id == ViewIds.OrderActions2) {
                this.orderActions2Container = (ViewGroup) v;
                bindScrollableOrder(j, (ViewGroup) v);
            } else if (id == ViewIds.Actions) {
                this.actionsLayout = (LinearLayout) v;
                bindActionButtons((LinearLayout) v, j);
            } else if (id == ViewIds.ExternalNavigator) {
                this.externalNavigator = v;
                // The navigator text is restyled but not stored; only the container and its icon
                // are kept.
                TextView navText = (TextView) v.findViewById(ViewIds.TextNavigator);
                TypefaceHelper.scaleWithMediumTypeface(j, navText);
                this.navigatorIcon = (ImageView) this.externalNavigator.findViewById(ViewIds.IconNavigator);
            } else if (id == ViewIds.Hasten) {
                // Hasten is a single Button here, so hastenContainer and hastenLabel refer to the
                // same view.
                Button hasten = (Button) v;
                this.hastenContainer = hasten;
                this.hastenLabel = hasten;
                TypefaceHelper.scaleWithMediumTypeface(j, hasten);
            } else if (id == ViewIds.Message) {
                this.messageView = (Button) v;
                TypefaceHelper.scaleWithMediumTypeface(j, (Button) v);
            } else if (id == ViewIds.Unread) {
                this.unreadContainer = (ViewGroup) v;
                // This layout expects the label at index 0 and the count at index 1; the label is
                // restyled but not stored.
                this.unreadCount = (TextView) ((ViewGroup) v).getChildAt(1);
                TextView[] o4 = new TextView[1];
                o4[0] = (TextView) ((ViewGroup) v).getChildAt(0);
                TypefaceHelper.scaleWithMediumTypeface(j, o4);
                TextView[] o5 = new TextView[1];
                o5[0] = this.unreadCount;
                TypefaceHelper.scaleWithBaseTypeface(j, o5);
            } else if (id == ViewIds.CallMe) {
                this.callMeContainer = (Button) v;
                TypefaceHelper.scaleWithMediumTypeface(j, (Button) v);
            } else if (id == ViewIds.Divider) {
                this.dividerView = v;
            } else if (id == ViewIds.Right) {
                // The right pane is stored without walking its children, so ids inside it are not
                // matched by this walker.
                this.rightPane = (ViewGroup) v;
            } else if (id == ViewIds.BottomShadow) {
                this.bottomShadow = v;
            } else {
                ViewGroup child = v instanceof ViewGroup ? (ViewGroup) v : null;
                if (child != null) {
                    bindScrollableOrder(j, child);
                }
            }
        }
    }

    /**
     * Walks the top layout, matching the container, scroll, percent, shadow, Order and Actions ids
     * and recursing into other groups; ids such as Hasten or Message are not matched here.
     */
    public final void bindOrderTop(float j, ViewGroup group) {
        for (int i = group.getChildCount() - 1; -1 < i; i--) {
            View v = group.getChildAt(i);
            int id = v.getId();
            if (id == ViewIds.OrderContainerTop) {
                ViewGroup container = (ViewGroup) v;
                this.orderContainerTop = container;
                bindOrderTop(j, container);
            } else if (id == ViewIds.OrderScroll) {
                this.orderScroll = (XScrollView) v;
                // The scroll view is walked by this method too, so the order content and action
                // buttons inside it are found.
                bindOrderTop(j, (ViewGroup) v);
            } else if (id == ViewIds.Percent) {
                this.percentView = v;
                this.percentText = (TextView) ((ViewGroup) v).getChildAt(0);
                TextView[] o1 = new TextView[1];
                o1[0] = this.percentText;
                TypefaceHelper.scaleWithRegularTypeface(1.0f, o1);
            } else if (id == ViewIds.OrderShadow) {
                this.orderShadow = v;
            } else if (id == ViewIds.Order) {
                ViewGroup orderContainer = (ViewGroup) v;
                this.orderContainer = orderContainer;
                for (int o2 = orderContainer.getChildCount() - 1; -1 < o2; o2--) {
                    bindOtherViews(orderContainer.getChildAt(o2), j);
                }
            } else if (id == ViewIds.Actions) {
                this.actionsLayout = (LinearLayout) v;
                bindActionButtons((LinearLayout) v, j);
            } else {
                ViewGroup child = v instanceof ViewGroup ? (ViewGroup) v : null;
                if (child != null) {
                    bindOrderTop(j, child);
                }
            }
        }
    }

    /**
     * The label and the timer both get the medium typeface at scale j; other groups are searched
     * recursively.
     */
    public final void bindTimer(float j, ViewGroup group) {
        for (int i = group.getChildCount() - 1; -1 < i; i--) {
            View v = group.getChildAt(i);
            int id = v.getId();
            if (id == ViewIds.TimerLabel) {
                this.timerLabel = (TextView) v;
                TextView[] o1 = new TextView[1];
                o1[0] = this.timerLabel;
                TypefaceHelper.scaleWithMediumTypeface(j, o1);
            } else if (id == ViewIds.Timer) {
                this.timerText = (TextView) v;
                TextView[] o2 = new TextView[1];
                o2[0] = this.timerText;
                TypefaceHelper.scaleWithMediumTypeface(j, o2);
            } else {
                ViewGroup child = v instanceof ViewGroup ? (ViewGroup) v : null;
                if (child != null) {
                    bindTimer(j, child);
                }
            }
        }
    }

    /**
     * WaitLabel is restyled but not stored; only waitTime is kept in a field.
     */
    public final void bindWait(float j, ViewGroup group) {
        for (int i = group.getChildCount() - 1; -1 < i; i--) {
            View v = group.getChildAt(i);
            int id = v.getId();
            if (id == ViewIds.WaitLabel) {
                TypefaceHelper.scaleWithRegularTypeface(j, (TextView) v);
            } else if (id == ViewIds.WaitTime) {
                this.waitTime = (TextView) v;
                TextView[] o1 = new TextView[1];
                o1[0] = this.waitTime;
                TypefaceHelper.scaleWithRegularTypeface(j, o1);
            } else {
                ViewGroup child = v instanceof ViewGroup ? (ViewGroup) v : null;
                if (child != null) {
                    bindWait(j, child);
                }
            }
        }
    }
}
