/*
 * A touch listener with two uses, chosen by mode. Mode 0 drives a chat controller: ACTION_DOWN
 * records the touch Y and the tops of the last two visible rows. ACTION_UP then checks for an
 * upward swipe at the end of the list and opens the keyboard. Any other mode drives a photo zoom
 * attacher. That branch runs drag-to-dismiss at scale 1, settles scale below the minimum on
 * release and cancels a running fling on press. It then feeds the event to the GestureTracker for
 * panning and flinging, and last to the GestureDetector.
 */
package app.ui;

import activities.AdActivity;

import android.graphics.RectF;
import android.os.SystemClock;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.OverScroller;

import androidx.viewpager.widget.ViewPager;

import app.App;
import app.gesture.FlingRunner;
import app.gesture.OverlayListener;
import app.gesture.PhotoZoomer;
import app.gesture.ScaleRunnable;
import app.util2.ErrorReporter;


import photoview.gesture.GestureTracker;

import java.util.Locale;

public final class TouchListener implements View.OnTouchListener {

    /**
     * 0 makes onTouch cast target to ChatRoomController; any other value casts it to PhotoZoomer.
     * A target of the wrong type fails with ClassCastException on the first touch.
     */
    public final int mode;
    public final Object target;

    public TouchListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (this.mode) {
            case 0: {
                ChatRoomController controller = (ChatRoomController) this.target;
                // Raw getAction() values are compared: 0 down, 1 up, 3 cancel. Moves and pointer
                // events match no branch and change nothing.
                int action = event.getAction();
                if (action != 0) {
                    if (action != 1) {
                        // ACTION_CANCEL
                        if (action == 3) {
                            // Integer.MIN_VALUE marks that no anchor is set. Cancel also clears
                            // the saved start Y, so no swipe can be detected from this press.
                            controller.setAnchorTop(Integer.MIN_VALUE);
                            controller.scrollOffset = 0.0F;
                        }
                    } else {
                        // ACTION_UP: a swipe up at the end of the list opens the keyboard
                        controller.setAnchorTop(Integer.MIN_VALUE);
                        SystemClock.elapsedRealtime();
                        // Holds the Y saved on ACTION_DOWN. A value of zero is treated as no
                        // recorded press, so a press exactly at Y 0 takes the else branch.
                        float startY = controller.scrollOffset;
                        if (startY > 0.0F) {
                            AdapterView list = controller.messageList;
                            // Distance is the start Y minus the end Y, so only upward movement
                            // counts. For example, a start of 800 and an end of 760 give 40, which
                            // passes when the touch slop is 40 or less. The float is truncated to
                            // int before the comparison.
                            if (list != null && (int) (startY - event.getY()) >= controller.getActivity().getTouchSlop()) {
                                int count = list.getCount();
                                // An empty list counts as being at its end, so the keyboard can
                                // open even with no messages.
                                if (count == 0 || list.getLastVisiblePosition() == count - 1) {
                                    EditText input = controller.inputField;
                                    if (input != null) {
                                        // The keyboard is not opened while a scroll to the bottom is pending, while
                                        // a focus request is pending, or while the field is
                                        // disabled.
                                        if (controller.getScrollPending() || controller.focusRequestPosted || !input.isEnabled()) {
                                            input = null;
                                        }
                                        if (input != null) {
                                            controller.showKeyboard(input);
                                        }
                                    }
                                }
                            }
                            // Cleared after every up with a recorded start, whether or not the
                            // keyboard opened.
                            controller.scrollOffset = 0.0F;
                        } else {
                            // With no recorded start, the toggle time is set one second past the
                            // current elapsed time.
                            controller.setKeyboardToggleTime(SystemClock.elapsedRealtime() + 1000L);
                        }
                    }
                } else {
                    // ACTION_DOWN: remember the position of the last two visible rows
                    controller.setKeyboardToggleTime(0L);
                    // Read back on ACTION_UP as the swipe's start point.
                    controller.scrollOffset = event.getY();
                    ListView list = controller.messageList;
                    if (list == null) {
                        controller.setAnchorTop(Integer.MIN_VALUE);
                    } else {
                        int childCount = list.getChildCount();
                        if (childCount <= 0) {
                            controller.setAnchorTop(Integer.MIN_VALUE);
                        } else {
                            View lastChild = list.getChildAt(childCount - 1);
                            if (lastChild == null) {
                                controller.setAnchorTop(Integer.MIN_VALUE);
                            } else {
                                // The anchor is the last child's top plus the adapter position one
                                // above the last visible row. For example, a last visible row of
                                // 20 gives an anchor position of 19.
                                controller.setAnchorTop(lastChild.getTop());
                                controller.setAnchorPosition(list.getLastVisiblePosition() - 1);
                                View previousChild = list.getChildAt(childCount - 2);
                                // getChildAt returns null for an index out of range, so with one
                                // child previousChild is null and the next anchor is MIN_VALUE.
                                controller.setNextAnchorTop(childCount > 1 && previousChild != null
                                        ? previousChild.getTop() : Integer.MIN_VALUE);
                            }
                        }
                    }
                }
                // Returning false leaves the event unconsumed, so the list still scrolls normally.
                return false;
            }
            default: {
                // DEBUG gates all the verbose logging in this branch.
                PhotoZoomer attacher = (PhotoZoomer) this.target;
                boolean debug = PhotoZoomer.DEBUG;
                // The touched view must be an ImageView when this mode is used.
                ImageView imageView = (ImageView) view;
                boolean handled;
                // Without an image or a drawable, nothing is handled, and the tracker and detector
                // below are skipped too.
                if (imageView != null && imageView.getDrawable() != null) {
                    int actionMasked = event.getActionMasked();
                    // Each action path sets handled and breaks out of this block. Every event with
                    // a drawable then still reaches the tracker and the detector.
                    handleAction: {
                        if (actionMasked != MotionEvent.ACTION_DOWN) {
                            if (actionMasked != MotionEvent.ACTION_UP) {
                                if (actionMasked == MotionEvent.ACTION_MOVE) {
                                    // Vertical drag at scale 1 moves the page and fades the overlay
                                    OverlayListener listener = attacher.listener;
                                    // This runs only with a listener, an armed drag flag, exactly
                                    // one pointer and a scale of exactly 1, so a zoomed image pans
                                    // instead.
                                    if (listener != null && attacher.dragToDismiss && event.getPointerCount() == 1
                                            && attacher.getScale() == 1.0F) {
                                        // Raw screen Y is used because translating the page also
                                        // moves the touched view, which would change view-relative
                                        // Y and feed back into dy.
                                        float dy = event.getRawY() - attacher.dragStartY;
                                        AdActivity activity = (AdActivity) listener;
                                        float distance = Math.abs(dy);
                                        // Movement within the activity's touch slop changes
                                        // nothing, so a tap does not shift the page.
                                        if (distance > activity.getTouchSlop()) {
                                            MarginUpdateCallback holder = activity.previewHolder;
                                            if (holder != null) {
                                                ViewPager pager = holder.pager;
                                                AdPagerAdapter adapter = (AdPagerAdapter) pager.getAdapter();
                                                if (adapter != null) {
                                                    int currentItem = pager.getCurrentItem();
                                                    View page = (FrameLayout) adapter.pageHolders.get(currentItem);
                                                    page.setTranslationY(dy);
                                                    // Progress is 1 with no drag and 0 at three quarters
                                                    // of the page height, and goes negative beyond that.
                                                    // For example, a height of 1000 and a distance of
                                                    // 300 give (750-300)/750 = 0.6. The background and
                                                    // content alpha is then 0.4, and the first view's
                                                    // alpha is 0.6.
                                                    float dismissDistance = page.getHeight() * 0.75F;
                                                    float progress = (dismissDistance - distance) / dismissDistance;
                                                    // The status bar is switched at most once per drag
                                                    // because the flag is cleared here. It is never
                                                    // switched in dark theme.
                                                    if (activity.isPreviewVisible && !App.darkTheme) {
                                                        activity.setStatusBarAppearance(false);
                                                        activity.isPreviewVisible = false;
                                                    }
                                                    float overlayAlpha = 1 - progress;
                                                    View background = activity.backgroundView;
                                                    if (background != null) {
                                                        background.setAlpha(overlayAlpha);
                                                    }
                                                    View content = activity.contentView;
                                                    if (content != null) {
                                                        content.setAlpha(overlayAlpha);
                                                    }
                                                    holder.firstView.setAlpha(progress);
                                                }
                                            }
                                        }
                                    }
                                    // Moves return false from this block; panning comes from the
                                    // tracker below.
                                    handled = false;
                                    break handleAction;
                                }
                                if (actionMasked != MotionEvent.ACTION_CANCEL) {
                                    // A second pointer ends the drag
                                    if (actionMasked != MotionEvent.ACTION_POINTER_DOWN || !attacher.dragToDismiss) {
                                        handled = false;
                                        break handleAction;
                                    }
                                    // The flag is cleared before the listener is told, and 0 is
                                    // passed so that no release distance is reported for a drag
                                    // cut short by a second finger.
                                    attacher.dragToDismiss = false;
                                    OverlayListener listener = attacher.listener;
                                    if (listener != null) {
                                        ((AdActivity) listener).onDragReleased(0.0F);
                                    }
                                    handled = false;
                                    break handleAction;
                                }
                            }
                            // ACTION_UP / ACTION_CANCEL
                            OverlayListener listener = attacher.listener;
                            // minScale and the current scale are read before any change, so the
                            // settle decision uses the scale at release.
                            float minScale = attacher.minScale;
                            float scale = attacher.getScale();
                            settle: {
                                // Only below the minimum scale with zoomToMinEnabled set. If the
                                // listener's tryCloseOnDrag returns true, the drag simply ends.
                                // Otherwise a ScaleRunnable is posted with the current scale,
                                // minScale and the display rect's centre.
                                if (attacher.zoomToMinEnabled && scale < minScale) {
                                    attacher.updateBounds();
                                    RectF rect = attacher.getDisplayRect(attacher.getDrawMatrix());
                                    if (rect != null) {
                                        if (listener != null && ((AdActivity) listener).tryCloseOnDrag(scale)) {
                                            attacher.dragToDismiss = false;
                                        } else {
                                            view.post(new ScaleRunnable(attacher, scale, minScale, rect.centerX(), rect.centerY()));
                                            if (attacher.dragToDismiss) {
                                                attacher.dragToDismiss = false;
                                                if (listener != null) {
                                                    // Cancel reports 0; only ACTION_UP reports the real
                                                    // vertical distance from the press.
                                                    float releaseDy = actionMasked == MotionEvent.ACTION_UP ? event.getRawY() - attacher.dragStartY : 0.0F;
                                                    ((AdActivity) listener).onDragReleased(releaseDy);
                                                }
                                            }
                                        }
                                        // This is the only path in this block that returns true.
                                        handled = true;
                                        break settle;
                                    }
                                }
                                // Reached when the scale branch does not apply or the display rect
                                // is null. A pending drag ends here with the same release-distance
                                // rule.
                                if (attacher.dragToDismiss) {
                                    attacher.dragToDismiss = false;
                                    if (listener != null) {
                                        float releaseDy = actionMasked == MotionEvent.ACTION_UP ? event.getRawY() - attacher.dragStartY : 0.0F;
                                        ((AdActivity) listener).onDragReleased(releaseDy);
                                    }
                                }
                                handled = false;
                            }
                            // Reset on both up and cancel, so the next drag measures from a new
                            // press.
                            attacher.dragStartY = 0.0F;
                        } else {
                            // ACTION_DOWN
                            ViewParent parent = view.getParent();
                            if (parent == null) {
                                Log.i("PhotoViewAttacher", "onTouch getParent() returned null");
                            } else {
                                // Blocks parents such as a ViewPager from intercepting while the
                                // image is touched. The drag handling in the tracker may lift this
                                // at an edge.
                                parent.requestDisallowInterceptTouchEvent(true);
                            }
                            // Drag-to-dismiss is armed only at scale 1. Content and background
                            // start fully transparent, and the move branch raises their alpha as
                            // the drag grows.
                            if (attacher.getScale() == 1.0F) {
                                OverlayListener listener = attacher.listener;
                                if (listener != null) {
                                    AdActivity activity = (AdActivity) listener;
                                    View content = activity.contentView;
                                    if (content != null) {
                                        content.setAlpha(0.0F);
                                        ErrorReporter.applyLayerType(0, content);
                                    }
                                    View background = activity.backgroundView;
                                    if (background != null) {
                                        background.setAlpha(0.0F);
                                        ErrorReporter.applyLayerType(0, background);
                                    }
                                }
                                attacher.dragStartY = event.getRawY();
                                attacher.dragToDismiss = true;
                            } else {
                                attacher.dragToDismiss = false;
                            }
                            // A new press stops a running fling at once by forcing its scroller to
                            // finish and dropping the runner.
                            FlingRunner flingRunner = attacher.flingRunner;
                            if (flingRunner != null) {
                                if (debug) {
                                    Log.d("PhotoViewAttacher", "Cancel Fling");
                                }
                                ((OverScroller) flingRunner.zoomer.scroller).forceFinished(true);
                                attacher.flingRunner = null;
                            }
                            handled = false;
                        }
                    }
                    // Every event with a drawable reaches the tracker, which sets handled to true
                    // whatever the action.
                    GestureTracker tracker = attacher.gestureTracker;
                    if (tracker != null) {
                        // The scale detector sees each event before the pan logic, so isInProgress
                        // is current when drag edges are checked below.
                        tracker.scaleDetector.onTouchEvent(event);
                        // Masked codes: 0 down, 1 up, 3 cancel, 6 pointer up. A pointer-up event
                        // carries its pointer index in bits 8 to 15, which the shift extracts.
                        int maskedAction = event.getAction() & 0xff;
                        int pointerId;
                        if (maskedAction != 0) {
                            if (maskedAction != 1 && maskedAction != 3) {
                                if (maskedAction != 6) {
                                    pointerId = tracker.activePointerId;
                                } else {
                                    // ACTION_POINTER_UP: hand over to the remaining pointer
                                    int pointerIndex = (event.getAction() & 0xff00) >> 8;
                                    pointerId = event.getPointerId(pointerIndex);
                                    if (pointerId == tracker.activePointerId) {
                                        int newIndex;
                                        // Only the first two pointers are considered. Lifting
                                        // index 0 hands over to index 1, and lifting any other
                                        // index hands over to index 0. lastX and lastY jump to the
                                        // new pointer so the next move does not make a jump.
                                        if (pointerIndex == 0) {
                                            newIndex = 1;
                                        } else {
                                            newIndex = 0;
                                        }
                                        pointerId = event.getPointerId(newIndex);
                                        tracker.activePointerId = pointerId;
                                        tracker.lastX = event.getX(newIndex);
                                        tracker.lastY = event.getY(newIndex);
                                    }
                                }
                            } else {
                                // Up and cancel clear the active pointer; -1 means none.
                                tracker.activePointerId = -1;
                                pointerId = -1;
                            }
                        } else {
                            pointerId = event.getPointerId(0);
                            tracker.activePointerId = pointerId;
                        }
                        // With no active pointer, id 0 is looked up instead of -1.
                        tracker.activePointerIndex = event.findPointerIndex(pointerId == -1 ? 0 : pointerId);
                        // This switch compares the unmasked action, so pointer down and up events,
                        // which carry index bits, reach none of its branches.
                        int action = event.getAction();
                        if (action != 0) {
                            if (action != 1) {
                                if (action != 2) {
                                    if (action == 3) {
                                        VelocityTracker velocityTracker = tracker.velocityTracker;
                                        if (velocityTracker != null) {
                                            velocityTracker.recycle();
                                            tracker.velocityTracker = null;
                                        }
                                    }
                                } else {
                                    float x = tracker.getPointerX(event);
                                    float y = tracker.getPointerY(event);
                                    float dx = x - tracker.lastX;
                                    float dy = y - tracker.lastY;
                                    boolean dragging = tracker.isDragging;
                                    if (!dragging) {
                                        // Dragging starts once the straight-line distance from the
                                        // last stored point reaches touchSlop. For example, dx 3
                                        // and dy 4 give 5, which starts a drag at a slop of 5 or
                                        // less. The flag stays set until the next down.
                                        dragging = Math.sqrt(dy * dy + dx * dx) >= tracker.touchSlop;
                                        tracker.isDragging = dragging;
                                    }
                                    if (dragging) {
                                        PhotoZoomer owner = tracker.attacher;
                                        if (owner != null) {
                                            if (debug) {
                                                Log.d("PhotoViewAttacher",
                                                        String.format(Locale.US, "onDrag: dx: %.2f. dy: %.2f",
                                                                java.lang.Float.valueOf(dx), java.lang.Float.valueOf(dy)));
                                            }
                                            View draggedView = owner.getImageView();
                                            // The matrix moves by the step since the last stored
                                            // point and is then applied to the image view.
                                            owner.matrix.postTranslate(dx, dy);
                                            owner.applyMatrix();
                                            ViewParent parent = draggedView.getParent();
                                            // At an edge the parent may take over the gesture
                                            if (owner.edgeInterceptEnabled && !owner.gestureTracker.scaleDetector.isInProgress()) {
                                                int edge = owner.scrollEdge;
                                                if ((edge == 2 || edge == 0 && dx >= 1.0F || edge == 1 && dx <= -1.0F)
                                                        && parent != null) {
                                                    parent.requestDisallowInterceptTouchEvent(false);
                                                }
                                            } else if (parent != null) {
                                                parent.requestDisallowInterceptTouchEvent(true);
                                            }
                                        }
                                        // lastX and lastY advance only while dragging. Smaller
                                        // moves therefore add up from the down point until the
                                        // slop is reached.
                                        tracker.lastX = x;
                                        tracker.lastY = y;
                                        VelocityTracker velocityTracker = tracker.velocityTracker;
                                        if (velocityTracker != null) {
                                            velocityTracker.addMovement(event);
                                        }
                                    }
                                }
                            } else {
                                // On up, a fling is considered only after a drag and only when a
                                // velocity tracker exists.
                                if (tracker.isDragging) {
                                    VelocityTracker velocityTracker = tracker.velocityTracker;
                                    if (velocityTracker != null) {
                                        float x = tracker.getPointerX(event);
                                        float y = tracker.getPointerY(event);
                                        tracker.lastX = x;
                                        tracker.lastY = y;
                                        velocityTracker.addMovement(event);
                                        // Units of 1000 give velocities in pixels per second.
                                        velocityTracker.computeCurrentVelocity(1000);
                                        float xVelocity = velocityTracker.getXVelocity();
                                        float yVelocity = velocityTracker.getYVelocity();
                                        PhotoZoomer owner = tracker.attacher;
                                        // The faster axis must reach minFlingVelocity. Signs are
                                        // flipped because the scroller works in scroll offsets,
                                        // which fall as the image moves right or down.
                                        if (owner != null && Math.max(Math.abs(xVelocity), Math.abs(yVelocity)) >= tracker.minFlingVelocity) {
                                            float velocityX = -xVelocity;
                                            float velocityY = -yVelocity;
                                            if (debug) {
                                                Log.d("PhotoViewAttacher",
                                                        "onFling. sX: " + x + " sY: " + y + " Vx: " + velocityX + " Vy: "
                                                                + velocityY);
                                            }
                                            ImageView flingView = owner.getImageView();
                                            if (flingView != null) {
                                                // Stored on the owner so the next press can cancel
                                                // it.
                                                FlingRunner flingRunner = new FlingRunner(owner, flingView.getContext());
                                                owner.flingRunner = flingRunner;
                                                int viewWidth = PhotoZoomer.getImageViewWidth(flingView);
                                                int viewHeight = PhotoZoomer.getImageViewHeight(flingView);
                                                int flingVelocityX = (int) velocityX;
                                                int flingVelocityY = (int) velocityY;
                                                owner.updateBounds();
                                                RectF rect = owner.getDisplayRect(owner.getDrawMatrix());
                                                if (rect != null) {
                                                    // The start is the negated top-left of the display
                                                    // rect. An axis where the image is larger than the
                                                    // view ranges from 0 to the image size minus the
                                                    // view size; otherwise min and max equal the start,
                                                    // pinning that axis. For example, a rect width of
                                                    // 1500, a view width of 1000 and left -200 give
                                                    // start 200 and a range of 0 to 500.
                                                    int startX = Math.round(-rect.left);
                                                    float width = viewWidth;
                                                    int maxX;
                                                    int minX;
                                                    if (width < rect.width()) {
                                                        maxX = Math.round(rect.width() - width);
                                                        minX = 0;
                                                    } else {
                                                        maxX = startX;
                                                        minX = maxX;
                                                    }
                                                    int startY = Math.round(-rect.top);
                                                    float height = viewHeight;
                                                    int maxY;
                                                    int minY;
                                                    if (height < rect.height()) {
                                                        maxY = Math.round(rect.height() - height);
                                                        minY = 0;
                                                    } else {
                                                        maxY = startY;
                                                        minY = maxY;
                                                    }
                                                    flingRunner.currentX = startX;
                                                    flingRunner.currentY = startY;
                                                    if (debug) {
                                                        Log.d("PhotoViewAttacher",
                                                                new StringBuilder("fling. StartX:").append(startX).append(" StartY:").append(startY)
                                                                        .append(" MaxX:").append(maxX).append(" MaxY:")
                                                                        .append(maxY).toString());
                                                    }
                                                    // The scroller is not started when both axes already
                                                    // sit at their maximum.
                                                    if (startX != maxX || startY != maxY) {
                                                        ((OverScroller) flingRunner.zoomer.scroller)
                                                                .fling(startX, startY, flingVelocityX, flingVelocityY, minX, maxX, minY,
                                                                        maxY, 0, 0);
                                                    }
                                                }
                                                // Posted even when the display rect was null or the
                                                // scroller was not started.
                                                flingView.post(flingRunner);
                                            }
                                        }
                                    }
                                }
                                // Recycled on every up, whether or not a fling ran, and recreated
                                // on the next down.
                                VelocityTracker velocityTracker = tracker.velocityTracker;
                                if (velocityTracker != null) {
                                    velocityTracker.recycle();
                                    tracker.velocityTracker = null;
                                }
                            }
                        } else {
                            // Each down obtains a new velocity tracker, which is recycled on up or
                            // cancel.
                            VelocityTracker velocityTracker = VelocityTracker.obtain();
                            tracker.velocityTracker = velocityTracker;
                            if (velocityTracker != null) {
                                velocityTracker.addMovement(event);
                            } else {
                                Log.i("FroyoGestureDetector", "Velocity tracker is null");
                            }
                            // Stores the start point and clears isDragging, so the slop test
                            // measures from this press.
                            tracker.lastX = tracker.getPointerX(event);
                            tracker.lastY = tracker.getPointerY(event);
                            tracker.isDragging = false;
                        }
                        handled = true;
                    }
                    GestureDetector detector = attacher.gestureDetector;
                    // The detector sees the event last and can only turn handled on, never off.
                    if (detector != null && detector.onTouchEvent(event)) {
                        handled = true;
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
        }
    }
}
