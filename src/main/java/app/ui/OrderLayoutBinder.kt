/*
 * Walks an Android view tree and stores chosen child views, found by id, in the class's mutable
 * fields. It also sets click listeners and text scaling as it goes. Each of the three bind methods
 * handles a different layout. Each one scans a container's children from last to first, keeps or
 * processes the children whose ids it knows, and recurses into selected containers and into any
 * unmatched ViewGroup. All three methods write to the same fields, so what a field holds depends
 * on which method filled it. Reading a lateinit field that no walk assigned throws
 * UninitializedPropertyAccessException.
 */
package app.ui

import activities.MyOrderActivity
import activities.OrderActivity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.util2.TypefaceHelper
import kankan.wheel.widget.WheelView
import app.res.ids.ViewIds
import util.XScrollView

class OrderLayoutBinder {
    lateinit var scrollView: ViewGroup
    lateinit var divider: View
    lateinit var mapView: View
    lateinit var unreadContainer: ViewGroup
    lateinit var unreadCount: TextView
    lateinit var shadowBottom: View
    lateinit var rightColumn: ViewGroup
    lateinit var orderActionsContainer: ViewGroup
    /**
     * Typed as Any because the methods store unrelated objects here: a DetailsViewHolder in
     * bindOrderViews, a TextView in bindInnerViews, and the amount placeholder TextView in
     * bindOrderCommonViews.
     */
    lateinit var orderHelper: Any
    lateinit var callMeButton: TextView
    /**
     * Holds a Button, a Code TextView or a TextItemHolder, depending on the method that ran.
     */
    lateinit var messageButton: Any
    lateinit var declineButton: View
    /**
     * Holds the Start Button, the Content LinearLayout or the Request Button, depending on the
     * method that ran.
     */
    lateinit var startButton: Any
    lateinit var orderActions2Group: Any
    lateinit var orderActions1Group: Any
    /**
     * bindOrderViews never assigns this field, so it stays null unless bindInnerViews meets a
     * Share view or bindOrderCommonViews meets a Wheel.
     */
    var shareContainer: Any? = null

    /**
     * Makes activity2 the click listener of the Map, CallMe, Message, Unread, Decline and Start
     * views, and passes textScale to the typeface helper and to DetailsViewHolder.
     */
    fun bindOrderViews(activity2: MyOrderActivity, viewGroup: ViewGroup, textScale: Float) {
        // Because the scan runs backwards, if two siblings share an id, the one at the lower index
        // is visited last and its reference overwrites the other.
        var i = viewGroup.childCount - 1
        while (i >= 0) {
            val childAt = viewGroup.getChildAt(i)
            val id = childAt.getId()
            // Children are walked from the last one; the action bar ends the walk.
            if (id == ViewIds.actionbar) {
                // This return leaves only the current level, so children at lower indexes stay
                // unbound; when this level was reached by recursion, the parent call continues
                // with its own remaining children.
                return
            }
            if (id == ViewIds.Scroll) {
                // The cast throws ClassCastException if the Scroll view is not an XScrollView; its
                // contents are then searched with the same arguments.
                scrollView = childAt as XScrollView
                bindOrderViews(activity2, scrollView, textScale)
            } else if (id == ViewIds.Order) {
                // The Order group is not searched further; its children are only reached through
                // the holders built over it.
                val orderGroup = childAt as ViewGroup
                // The dark-theme flag is taken from activity2.
                orderHelper = DetailsViewHolder(
                    orderGroup,
                    textScale,
                    PriceRowBinder(
                        orderGroup,
                        textScale,
                        false,
                        activity2.darkTheme
                    )
                )
            } else if (id == ViewIds.Divider) {
                divider = childAt
            } else if (id == ViewIds.Map) {
                mapView = childAt
                // the order map (BaseOrderActivity.onClick)
                childAt.setOnClickListener(activity2)
            } else if (id == ViewIds.BottomShadow) {
                shadowBottom = childAt
            } else if (id == ViewIds.Right) {
                // The Right group is stored but not searched, so ids nested inside it are not
                // bound by this method.
                rightColumn = childAt as ViewGroup
            } else if (id == ViewIds.OrderActions) {
                orderActionsContainer = childAt as ViewGroup
                // OrderActions, OrderActions2 and OrderActions1 are each stored and then searched,
                // so buttons nested inside them are still found.
                bindOrderViews(activity2, orderActionsContainer, textScale)
            } else if (id == ViewIds.OrderActions2) {
                val actionsGroup = childAt as ViewGroup
                orderActions2Group = actionsGroup
                bindOrderViews(activity2, actionsGroup, textScale)
            } else if (id == ViewIds.OrderActions1) {
                val actionsGroup = childAt as ViewGroup
                orderActions1Group = actionsGroup
                bindOrderViews(activity2, actionsGroup, textScale)
            } else if (id == ViewIds.CallMe) {
                val button = childAt as Button
                TypefaceHelper.scaleWithMediumTypeface(textScale, button)
                callMeButton = button
                button.setOnClickListener(activity2)
            } else if (id == ViewIds.Message) {
                val button = childAt as Button
                TypefaceHelper.scaleWithMediumTypeface(textScale, button)
                messageButton = button
                button.setOnClickListener(activity2)
            } else if (id == ViewIds.Unread) {
                val unreadGroup = childAt as ViewGroup
                // The Unread group must have at least two TextView children: index 1 is kept as
                // the count with the base typeface, and index 0 gets the medium typeface.
                val unreadCount2 = unreadGroup.getChildAt(1) as TextView
                val textView = unreadGroup.getChildAt(0) as TextView
                TypefaceHelper.scaleWithMediumTypeface(textScale, textView)
                TypefaceHelper.scaleWithBaseTypeface(textScale, unreadCount2)
                unreadContainer = unreadGroup
                unreadCount = unreadCount2
                // The listener goes on the whole group, so a tap on either text view reaches
                // activity2.
                unreadGroup.setOnClickListener(activity2)
            } else if (id == ViewIds.Decline) {
                val button = childAt as Button
                TypefaceHelper.scaleWithMediumTypeface(textScale, button)
                declineButton = button
                button.setOnClickListener(activity2)
            } else if (id == ViewIds.Start) {
                val button = childAt as Button
                TypefaceHelper.scaleWithMediumTypeface(textScale, button)
                startButton = button
                button.setOnClickListener(activity2)
            } else if (childAt is ViewGroup) {
                bindOrderViews(activity2, childAt, textScale)
            }
            i--
        }
    }

    /**
     * Takes no activity and sets no listeners, and applies a fixed scale of 1.0 to text. It fills
     * the same fields with the views of a layout that has progress, header and share sections.
     */
    fun bindInnerViews(viewGroup: ViewGroup) {
        var i = viewGroup.childCount - 1
        while (i >= 0) {
            val childAt = viewGroup.getChildAt(i)
            val id = childAt.getId()
            // The action bar is skipped; the walk goes on with the other children.
            if (id != ViewIds.actionbar) {
                val progressText: TextView
                if (id == ViewIds.Progress) {
                    // The Progress group is stored and searched, so a ProgressText inside it ends
                    // up in unreadCount.
                    unreadContainer = childAt as ViewGroup
                    bindInnerViews(unreadContainer)
                } else if (id == ViewIds.ProgressText) {
                    progressText = childAt as TextView
                    TypefaceHelper.scaleWithRegularTypeface(1.0f, progressText)
                    unreadCount = progressText
                } else if (id == ViewIds.Scroll) {
                    val xScrollView = childAt as XScrollView
                    // setIndicator reads shadowBottom, which must already be assigned. Because the
                    // scan runs last to first, this holds when a BottomShadow sibling sits at a
                    // higher index than the Scroll view; otherwise the lateinit read throws.
                    xScrollView.setIndicator(shadowBottom)
                    scrollView = xScrollView
                    bindInnerViews(xScrollView)
                } else {
                    val linearLayout: LinearLayout
                    val textView: TextView
                    if (id == ViewIds.Content) {
                        linearLayout = childAt as LinearLayout
                        // The Content LinearLayout is stored in startButton and searched for
                        // nested ids.
                        startButton = linearLayout
                        bindInnerViews(linearLayout)
                    } else if (id == ViewIds.Header) {
                        divider = childAt
                        // Header must be a ViewGroup; it is stored in divider and searched.
                        bindInnerViews(childAt as ViewGroup)
                    } else if (id == ViewIds.Title) {
                        // Title is only scaled; no field keeps it.
                        TypefaceHelper.scaleWithRegularTypeface(1.0f, childAt as TextView)
                    } else if (id == ViewIds.Text1) {
                        textView = childAt as TextView
                        TypefaceHelper.scaleWithRegularTypeface(1.0f, textView)
                        orderHelper = textView
                    } else if (id == ViewIds.Label) {
                        progressText = childAt as TextView
                        TypefaceHelper.scaleWithRegularTypeface(1.0f, progressText)
                        callMeButton = progressText
                    } else if (id == ViewIds.Code) {
                        textView = childAt as TextView
                        TypefaceHelper.scaleWithBaseTypeface(1.0f, textView)
                        messageButton = textView
                    } else if (id == ViewIds.Text2) {
                        textView = childAt as TextView
                        TypefaceHelper.scaleWithRegularTypeface(1.0f, textView)
                        declineButton = textView
                    } else if (id == ViewIds.Horizontal1) {
                        linearLayout = childAt as LinearLayout
                        orderActions2Group = linearLayout
                        // Horizontal1 is searched, while Horizontal2, Col2, QRCode and
                        // ShareContainer are stored without searching their children.
                        bindInnerViews(linearLayout)
                    } else if (id == ViewIds.Col2) {
                        rightColumn = childAt as ViewGroup
                    } else if (id == ViewIds.Horizontal2) {
                        orderActions1Group = childAt as LinearLayout
                    } else if (id == ViewIds.QRCode) {
                        mapView = childAt
                    } else if (id == ViewIds.ShareContainer) {
                        orderActionsContainer = childAt as ViewGroup
                    } else if (id == ViewIds.Share) {
                        val linearLayout2 = childAt as LinearLayout
                        // The whole Share subtree is scaled in one call instead of view by view,
                        // and the layout is not searched for ids.
                        TypefaceHelper.scaleViewHierarchy(linearLayout2, 1.0f)
                        shareContainer = linearLayout2
                    } else if (id == ViewIds.BottomShadow) {
                        shadowBottom = childAt
                    } else {
                        // The safe cast skips leaf views without throwing.
                        var viewGroup2 = childAt as? ViewGroup
                        if (viewGroup2 != null) {
                            bindInnerViews(viewGroup2)
                        }
                    }
                }
            }
            i--
        }
    }

    /**
     * The activity is used only as the Request button's click listener, and tariffDetails reaches
     * only LengthDividerViewHolder.
     */
    fun bindOrderCommonViews(
        viewGroup: ViewGroup,
        activity: OrderActivity,
        textScale: Float,
        tariffDetails: Boolean
    ) {
        var i = viewGroup.childCount - 1
        while (i >= 0) {
            val childAt = viewGroup.getChildAt(i)
            val id = childAt.getId()
            // The action bar is skipped; the walk goes on with the other children.
            if (id != ViewIds.actionbar) {
                // Container is searched but not stored; Horizontal, OrderCommon and Scroll below
                // are both stored and searched.
                if (id == ViewIds.Container) {
                    bindOrderCommonViews(
                        childAt as ViewGroup,
                        activity,
                        textScale,
                        tariffDetails
                    )
                } else if (id == ViewIds.Horizontal) {
                    unreadContainer = childAt as ViewGroup
                    bindOrderCommonViews(
                        unreadContainer,
                        activity,
                        textScale,
                        tariffDetails
                    )
                } else if (id == ViewIds.OrderCommon) {
                    rightColumn = childAt as ViewGroup
                    bindOrderCommonViews(
                        rightColumn,
                        activity,
                        textScale,
                        tariffDetails
                    )
                } else if (id == ViewIds.Scroll) {
                    scrollView = childAt as XScrollView
                    bindOrderCommonViews(
                        scrollView,
                        activity,
                        textScale,
                        tariffDetails
                    )
                } else if (id == ViewIds.AmountOverlay) {
                    // AmountOverlay uses a fixed scale of 1.0, whatever textScale is.
                    val amountOverlay = childAt as TextView
                    TypefaceHelper.scaleWithRegularTypeface(1.0f, amountOverlay)
                    unreadCount = amountOverlay
                } else if (id == ViewIds.Order) {
                    val orderGroup = childAt as ViewGroup
                    val lengthDividerViewHolder = LengthDividerViewHolder(
                        orderGroup,
                        textScale,
                        false,
                        tariffDetails
                    )
                    // The length holder is built first because TextItemHolder takes it as an
                    // argument; the Order group itself is not searched.
                    val textItemHolder = TextItemHolder(
                        orderGroup,
                        textScale,
                        lengthDividerViewHolder
                    )
                    // After construction, the outer holder's itemView and textView are replaced
                    // with the length holder's dividerView and lengthView.
                    textItemHolder.itemView = lengthDividerViewHolder.dividerView
                    textItemHolder.textView = lengthDividerViewHolder.lengthView
                    messageButton = textItemHolder
                } else if (id == ViewIds.BottomShadow) {
                    // Here BottomShadow goes to divider and Divider goes to mapView.
                    divider = childAt
                } else if (id == ViewIds.Divider) {
                    mapView = childAt
                } else if (id == ViewIds.VerticalContainer) {
                    val verticalGroup = childAt as ViewGroup
                    orderActionsContainer = verticalGroup
                    // VerticalContainer needs a ViewGroup at child 0 and any view at child 1, and
                    // is not searched further.
                    declineButton =
                        verticalGroup.getChildAt(0) as ViewGroup
                    shadowBottom =
                        verticalGroup.getChildAt(1)
                } else if (id == ViewIds.MyAmount) {
                    val myAmount = childAt as TextView
                    // The scale is capped at 1.2: a textScale of 1.5 gives 1.2, and 0.9 stays 0.9.
                    val scale = minOf(1.2f, textScale)
                    TypefaceHelper.scaleWithRegularTypeface(scale, myAmount)
                } else if (id == ViewIds.AmountPlaceholder) {
                    val amountPlaceholder = childAt as TextView
                    orderHelper = amountPlaceholder
                    // The placeholder is capped at 1.0, so a textScale of 1.3 becomes 1.0.
                    TypefaceHelper.scaleWithRegularTypeface(
                        minOf(
                            1.0f,
                            textScale
                        ), amountPlaceholder
                    )
                } else if (id == ViewIds.Tariff) {
                    callMeButton = childAt as TextView
                    TypefaceHelper.scaleWithRegularTypeface(
                        minOf(
                            1.2f,
                            textScale
                        ), callMeButton
                    )
                } else if (id == ViewIds.WheelContainer) {
                    val wheelGroup = childAt as ViewGroup
                    orderActions2Group = wheelGroup
                    bindOrderCommonViews(
                        wheelGroup,
                        activity,
                        textScale,
                        tariffDetails
                    )
                } else if (id == ViewIds.Map) {
                    // The Map view is only stored here and gets no click listener.
                    orderActions1Group = childAt
                } else if (id == ViewIds.Wheel) {
                    // The cast throws unless the Wheel view is a WheelView.
                    shareContainer = childAt as WheelView
                } else if (id == ViewIds.Request) {
                    val request = childAt as Button
                    // Request is capped at 1.2 like MyAmount and Tariff, and it is the only view
                    // in this method that gets the activity as click listener.
                    val scale = minOf(1.2f, textScale)
                    TypefaceHelper.scaleWithMediumTypeface(scale, request)
                    request.setOnClickListener(activity)
                    startButton = request
                } else if (childAt is ViewGroup) {
                    bindOrderCommonViews(
                        childAt,
                        activity,
                        textScale,
                        tariffDetails
                    )
                }
            }
            i--
        }
    }
}
