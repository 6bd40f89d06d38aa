/*
 * Serves two roles. bindViews walks a view tree and stores search bar views by id. show, dismiss,
 * hasMatch and removeMatch run a snackbar with one current message and a queue, matched by key
 * through predicates. The two roles cannot share an instance. For example, bindViews stores a
 * ViewGroup in animationSet, which show casts to AnimationSet, and it stores a View in
 * clearButton, which the snackbar methods use as the queue list.
 */
package app.ui;

import android.content.res.ColorStateList;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import activities.BaseDriverActivity;

import app.AppState;

import app.util2.MainThread;
import helpers.SnackbarMessage;
import app.util2.TypefaceHelper;

import java.util.ArrayList;

import app.tasks2.TaskRunnable;

import kotlin.jvm.functions.Function1;

import kotlin.collections.CollectionsKt;

import map.MapListener;

import app.res.ids.ColorResources;
import app.res.ids.DrawableResources;
import app.res.ids.ViewIds;

import util.XListView;

/*
 * Binds the views of a search bar and also shows queued snackbar messages.
 * The untyped fields serve both uses and are cast where they are used.
 */
public final class SearchBarController
implements MapListener {

    public static int totalCount;

    public Object animationSet;

    public Object moreViews;

    public Object progressView;

    public Object currentMessage;

    public Object clearButton;

    public Object titleView;

    public Object listView;

    public Object backIcon;

    public Object searchInput;

    public Object searchPane;

    /**
     * Tests the current message's key first, then the queue from its last entry to its first. It
     * returns true on the first key the predicate accepts. With no current message and an empty
     * queue it returns false. The predicate must return a Boolean, since the result is cast.
     */
    public boolean hasMatch(Function1 predicate) {
        Function1 fn = predicate;
        SnackbarMessage current = (SnackbarMessage) this.currentMessage;
        ArrayList queue = (ArrayList) this.clearButton;
        if (current == null || !((java.lang.Boolean) fn.invoke(current.key)).booleanValue()) {
            for (int i = CollectionsKt.getLastIndex(queue); -1 < i; --i) {
                SnackbarMessage msg = (SnackbarMessage) queue.get(i);
                if (!((java.lang.Boolean) fn.invoke(msg.key)).booleanValue()) continue;
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * A matching current message is dismissed and the queue is left unchanged. Otherwise only the
     * matching entry with the highest index is removed, e.g. in queue [a, b, c] with a and c
     * matching, only c goes.
     */
    public void removeMatch(Function1 predicate) {
        Function1 fn = predicate;
        ArrayList queue = (ArrayList) this.clearButton;
        SnackbarMessage current = (SnackbarMessage) this.currentMessage;
        if (current != null && ((java.lang.Boolean) fn.invoke(current.key)).booleanValue()) {
            this.dismiss(current);
        } else {
            for (int i = CollectionsKt.getLastIndex(queue); -1 < i; --i) {
                SnackbarMessage msg = (SnackbarMessage) queue.get(i);
                if (!((java.lang.Boolean) fn.invoke(msg.key)).booleanValue()) continue;
                queue.remove(i);
                break;
            }
        }
    }

    /**
     * When listView holds an activity and location data is stale, a location warning is shown at
     * most once per 60 seconds. The static nextSnackbarTime is shared by all instances. The hide
     * task is then cancelled if pending and run at once.
     */
    public void dismiss(SnackbarMessage current) {
        Object object = this.listView;
        if (object != null) {
            BaseDriverActivity activity = (BaseDriverActivity) object;
            Object key = current.key;
            long now = SystemClock.elapsedRealtime();
            if (now >= BaseDriverActivity.nextSnackbarTime
                    && AppState.isLocationStale()) {
                // For example, a warning shown at an elapsed time of 100000 ms allows the next one
                // from 160000 ms.
                BaseDriverActivity.nextSnackbarTime = now + 60000L;
                activity.showLocationWarning();
            }
        }
        this.currentMessage = null;
        TaskRunnable task = (TaskRunnable) this.backIcon;
        MainThread.cancel(task);
        task.run();
    }

    /**
     * Style 1 selects the dark background, and any other value selects the default one. Both the
     * title and the action text take the error text colour from the theme of the activity held in
     * searchInput.
     */
    public void show(SnackbarMessage message) {
        View view = (View) this.progressView;
        int bkgndResId = message.style != 1 ? DrawableResources.sb__bkgnd
                : DrawableResources.sb__bkgnd_dark;
        view.setBackgroundResource(bkgndResId);
        view.setVisibility(View.VISIBLE);
        this.currentMessage = message;
        CharSequence title = message.title;
        TextView titleView = (TextView) this.titleView;
        titleView.setText(title);
        int errorTextColorResId = ColorResources.sb__text_color_error;
        BaseDriverActivity activity = (BaseDriverActivity) this.searchInput;
        // Resources.getColorStateList with a Theme argument requires API level 23.
        ColorStateList errorColors = activity.getResources().getColorStateList(errorTextColorResId, activity.getTheme());
        titleView.setTextColor(errorColors);
        CharSequence text = message.actionText;
        TextView moreView = (TextView) this.moreViews;
        // Without action text, the action view is hidden; otherwise it shows the text with
        // actionIcon drawn at its start.
        if (text == null) {
            moreView.setVisibility(View.GONE);
        } else {
            moreView.setVisibility(View.VISIBLE);
            moreView.setText(text);
            int iconRes = message.actionIcon;
            moreView.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
            moreView.setTextColor(errorColors);
        }
        AnimationSet animation = (AnimationSet) this.animationSet;
        // The bar animates in over 300 ms.
        animation.setDuration(300L);
        view.startAnimation(animation);
    }

    /**
     * Scans children from last to first, so when two views share an id, the one with the lower
     * index is stored last and wins. It recurses into the SearchPane and SearchPaneActions groups
     * and into any unrecognised ViewGroup, passing width on for typeface scaling.
     */
    public void bindViews(float width, ViewGroup group) {
        for (int index = group.getChildCount() - 1; -1 < index; --index) {
            View v = group.getChildAt(index);
            int id = v.getId();
            if (id == ViewIds.Progress) {
                this.progressView = v;
                continue;
            }
            if (id == ViewIds.SearchPane) {
                ViewGroup vg = (ViewGroup) v;
                this.searchPane = vg;
                this.bindViews(width, vg);
                continue;
            }
            if (id == ViewIds.Back) {
                ViewGroup vg = (ViewGroup) v;
                this.animationSet = vg;
                // The Back group's first child must be an ImageView. getChildAt returns null for
                // an empty group, so getClass then throws NullPointerException.
                View child = vg.getChildAt(0);
                child.getClass();
                ImageView iv = (ImageView) child;
                this.backIcon = iv;
                continue;
            }
            if (id == ViewIds.Search) {
                EditText editText = (EditText) v;
                TypefaceHelper.scaleWithRegularTypeface(width, editText);
                this.searchInput = editText;
                continue;
            }
            if (id == ViewIds.SearchPaneActions) {
                ViewGroup vg = (ViewGroup) v;
                this.moreViews = vg;
                this.bindViews(width, vg);
                continue;
            }
            if (id == ViewIds.Clear) {
                this.clearButton = v;
                continue;
            }
            if (id == ViewIds.Mic) {
                // The Mic view is stored in currentMessage.
                this.currentMessage = v;
                continue;
            }
            if (id == ViewIds.List) {
                XListView list = (XListView) v;
                this.listView = list;
                continue;
            }
            if (id == ViewIds.Notepad) {
                TextView tv = (TextView) v;
                TextView[] arr = new TextView[]{tv};
                TypefaceHelper.scaleWithRegularTypeface(width, arr);
                this.titleView = tv;
                continue;
            }
            // Views with other ids are skipped unless they are groups, which are searched
            // recursively.
            if (!(v instanceof ViewGroup)) continue;
            ViewGroup vg = (ViewGroup) v;
            this.bindViews(width, vg);
        }
    }
}
