/*
 * Shows toasts one at a time: displayToast cancels the toast held in lastToast before showing the
 * new one, and the show methods post their work through MainThread.post2. lastToast holds only a
 * weak reference, so a remembered toast can still be garbage-collected. adjustToastMargin moves a
 * toast toward its activity's visible part of the screen in multi-window mode, reusing the static
 * visibleFrame and screenSize as scratch objects.
 */
package app.util2;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import activities.BaseActivity;
import app.sound.FeatureFlags;
import tasks.ToastTextTask;

public abstract class ToastUtils {

    public static WeakReference lastToast;
    public static final Rect visibleFrame = new Rect();
    public static final Point screenSize = new Point();

    /**
     * Acts only for a BaseActivity in multi-window mode that has a decor view; otherwise the toast
     * keeps its margins. Any throwable is reported, not thrown.
     */
    public static final void adjustToastMargin(Context context, Toast toast) {
        try {
            BaseActivity activity = null;
            if (context instanceof BaseActivity) {
                activity = (BaseActivity) context;
            }
            if (activity == null) {
                return;
            }
            if (!activity.multiWindow) {
                activity = null;
            }
            if (activity == null) {
                return;
            }
            Window window = activity.getWindow();
            if (window == null) {
                return;
            }
            View decor = window.peekDecorView();
            if (decor == null) {
                return;
            }
            int gravity = toast.getGravity();
            Rect visibleFrame = ToastUtils.visibleFrame;
            decor.getWindowVisibleDisplayFrame(visibleFrame);
            Point screenSize = ToastUtils.screenSize;
            activity.getWindowManager().getDefaultDisplay().getRealSize(screenSize);

            // 0x70 and 7 are Gravity's vertical and horizontal masks, and 0x50, 0x30, 3 and 5 are
            // BOTTOM, TOP, LEFT and RIGHT. Centred gravity leaves both flags false, so the margin
            // on that axis stays 0.
            int vGrav = gravity & 0x70;
            int hGrav = gravity & 7;
            boolean isTop = false;
            boolean isBottom = false;
            if (vGrav == 0x50) {
                isBottom = true;
            } else if (vGrav == 0x30) {
                isTop = true;
            }
            boolean isLeft = false;
            boolean isRight = false;
            if (hGrav == 3) {
                isLeft = true;
            } else if (hGrav == 5) {
                isRight = true;
            }

            int screenW = screenSize.x;
            int screenH = screenSize.y;
            int offsetX = visibleFrame.centerX() - screenW / 2;
            int offsetY = visibleFrame.centerY() - screenH / 2;

            // Shift the toast toward the visible window area
            float marginX = 0f;
            // The margin is a fraction of the screen equal to twice the centre offset, applied
            // only when the toast sits on the side away from the window. Example: on a 1080 px
            // wide screen, a window on the right half centred at x 810 gives an offset of 270. A
            // left-gravity toast then gets margin 540 / 1080 = 0.5, which moves it to the window's
            // left edge at 540.
            if (offsetX > 0) {
                if (isLeft) {
                    marginX = (float) offsetX * 2f / (float) screenW;
                }
            } else if (offsetX < 0 && isRight) {
                marginX = (float) (-offsetX) * 2f / (float) screenW;
            }

            float marginY = 0f;
            if (offsetY > 0) {
                if (isTop) {
                    marginY = (float) offsetY * 2f / (float) screenH;
                }
            } else if (offsetY < 0 && isBottom) {
                marginY = (float) (-offsetY) * 2f / (float) screenH;
            }

            toast.setMargin(marginX, marginY);
        } catch (Throwable t) {
            ErrorReporter.report(t);
        }
    }

    /**
     * The field is cleared before cancelling, so a second call does nothing.
     */
    public static final void cancelLastToast() {
        Reference ref = lastToast;
        if (ref != null) {
            lastToast = null;
            Toast toast = (Toast) ref.get();
            if (toast != null) {
                toast.cancel();
            }
        }
    }

    public static final void showToastRes(Context context, int resId, boolean longToast) {
        MainThread.post2(new ToastShower(context, resId, longToast));
    }

    public static final void showToastText(Context context, CharSequence text, boolean longToast) {
        MainThread.post2(new ToastTextTask(1, context, text, longToast));
    }

    /**
     * With styledToasts on, the message TextView found by android.R.id.message gets its typeface
     * reset; if that fails, the failure is reported and the toast is still shown.
     */
    public static final void displayToast(Toast toast) {
        if (FeatureFlags.styledToasts) {
            try {
                View view = toast.getView();
                TextView msgView = null;
                if (view != null) {
                    View found = view.findViewById(android.R.id.message);
                    if (found instanceof TextView) {
                        msgView = (TextView) found;
                    }
                }
                if (msgView != null) {
                    TypefaceHelper.resetRegularTypeface(msgView);
                }
            } catch (Throwable t) {
                ErrorReporter.report(t);
            }
        }
        try {
            Reference ref = lastToast;
            if (ref != null) {
                Toast prev = (Toast) ref.get();
                if (prev != null) {
                    prev.cancel();
                }
            }
            // The new toast is remembered before show, so the next display or cancelLastToast can
            // cancel it.
            lastToast = new WeakReference(toast);
            toast.show();
        } catch (Throwable t) {
            ErrorReporter.report(t);
        }
    }
}
