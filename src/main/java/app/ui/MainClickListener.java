/*
 * Click handler for the main screen with two actions chosen by mode. Mode 0 launches the areas map
 * screen through the activity's launch method, and any other mode opens the main menu. The clicked
 * view is never read.
 */
package app.ui;

import activities.AreasMapActivity;
import activities.MainActivity;

import android.content.Intent;
import android.view.View;

public final class MainClickListener implements View.OnClickListener {
    public final int mode;
    public final MainActivity activity;

    public MainClickListener(MainActivity activity, int mode) {
        super();
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        MainActivity host = this.activity;
        switch (mode) {
            case 0: {
                int[] menuIds = MainActivity.quickMenuIds;
                host.launch(new Intent(host, AreasMapActivity.class));
                return;
            }
            default: {
                int[] menuIds = MainActivity.quickMenuIds;
                host.showMainMenu();
                return;
            }
        }
    }
}
