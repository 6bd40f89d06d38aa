/*
 * Listener contract for clicks and long clicks on item views, on top of ActivityHost.
 */
package app.ui;

import android.view.View;

public interface ItemClickListener2 extends ActivityHost {

    void onItemClick(View view);

    void onItemLongClick(View view);
}
