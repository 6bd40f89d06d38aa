/*
 * Defers a view click or list item click by 200 ms on the main thread, then calls the matching
 * hook, onViewClicked or onItemPicked. The action field records which kind is waiting. The static
 * pending flag, shared by every instance, drops further clicks until the delayed run or a cancel
 * clears it. For item clicks the instance also observes the list's adapter, so a data change or
 * invalidation before the run cancels the posted run and resets all state.
 */
package app.util2;

import android.database.DataSetObserver;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

// Runs a click after a short delay; the static flag blocks other clicks until then
public abstract class ClickActionObserver extends DataSetObserver implements AdapterView.OnItemClickListener, Runnable, View.OnClickListener {
    /**
     * Static, so a click waiting on one instance blocks clicks on all instances until it runs or
     * is cancelled.
     */
    public static boolean pending;
    public Adapter adapter;
    public View clickedView;
    public int action;
    public int position;

    public ClickActionObserver() {
    }

    public void onViewClicked(View view) {
    }

    public void onItemPicked(int position) {
    }

    @Override
    public final void onChanged() {
        Adapter adapter = this.adapter;
        if (adapter != null) {
            adapter.unregisterDataSetObserver(this);
            this.adapter = null;
        }
        this.clickedView = null;
        pending = false;
        // Cancelling the posted run keeps onItemPicked from firing for a click made before the
        // data changed.
        MainThread.cancel(this);
    }

    @Override
    public void onClick(View view) {
        if (pending) {
            return;
        }
        pending = true;
        this.action = 1;
        this.clickedView = view;
        MainThread.postDelayed2(200L, this);
    }

    @Override
    public final void onInvalidated() {
        Adapter adapter = this.adapter;
        if (adapter != null) {
            adapter.unregisterDataSetObserver(this);
            this.adapter = null;
        }
        this.clickedView = null;
        pending = false;
        MainThread.cancel(this);
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int i, long j) {
        if (pending) {
            return;
        }
        pending = true;
        this.action = 2;
        if (parent == null) {
            this.adapter = null;
        } else {
            Adapter adapter = parent.getAdapter();
            // Observing the adapter only while a pick is waiting lets onChanged or onInvalidated
            // cancel it; run and both callbacks unregister again.
            adapter.registerDataSetObserver(this);
            this.adapter = adapter;
        }
        this.clickedView = view;
        this.position = i;
        MainThread.postDelayed2(200L, this);
    }

    public void performAction(View view) {
        // Goes through onClick, so it gets the same 200 ms delay and is ignored while another
        // click is pending.
        onClick(view);
    }

    @Override
    public final void run() {
        int i = this.action;
        if (i == 1) {
            onViewClicked(this.clickedView);
            this.clickedView = null;
            pending = false;
        } else if (i == 2) {
            onItemPicked(this.position);
            Adapter adapter = this.adapter;
            if (adapter != null) {
                adapter.unregisterDataSetObserver(this);
                this.adapter = null;
            }
            this.clickedView = null;
            pending = false;
        }
    }
}
