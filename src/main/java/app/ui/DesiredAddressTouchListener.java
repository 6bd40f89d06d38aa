/*
 * Touch listener on the address map of DesiredAddressActivity. While a finger is down or moving,
 * it turns off auto-centering on the shared AddressMapHolder, dims a view to 30% alpha and clears
 * the chosen place. On lift or cancel it turns auto-centering back on and posts a CameraUpdateTask
 * 200 ms later. The task is built once and cached in the holder's cameraController, so later
 * gestures reuse it. Every event returns false, so the touch still reaches the map.
 */
package app.ui;

import activities.DesiredAddressActivity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import app.util2.MainThread;

import com.mapbox.maps.MapboxMap;

public final class DesiredAddressTouchListener implements View.OnTouchListener {
    public final AddressMapHolder parent;
    public final View view;
    public final TextView label1;
    public final TextView label2;
    public final TextView label3;
    public final TextView label4;
    public final DesiredAddressActivity activity;
    public final MapboxMap map;

    public DesiredAddressTouchListener(DesiredAddressActivity desiredAddressActivity, View view, TextView textView, TextView textView2, TextView textView3, TextView textView4, AddressMapHolder holder, MapboxMap mapboxMap) {
        this.parent = holder;
        this.view = view;
        this.activity = desiredAddressActivity;
        this.map = mapboxMap;
        this.label1 = textView;
        this.label2 = textView2;
        this.label3 = textView3;
        this.label4 = textView4;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.parent.autoCenter = false;
                this.view.setAlpha(0.3f);
                this.activity.currentPlace = null;
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                this.parent.autoCenter = true;
                CameraUpdateTask task = this.parent.cameraController;
                // The first release builds the task from the map, the holder, the dimmed view and
                // the four labels; later releases post the cached task.
                if (task == null) {
                    AddressMapHolder holder = this.parent;
                    CameraUpdateTask camera = new CameraUpdateTask(this.map, holder, this.view, this.label1, this.label2, this.label3, this.label4);
                    holder.cameraController = camera;
                    task = camera;
                }
                // Each release posts the same task object again, 200 ms after that release.
                MainThread.postDelayed2(200L, task);
                return false;
            case MotionEvent.ACTION_MOVE:
                this.parent.autoCenter = false;
                this.view.setAlpha(0.3f);
                this.activity.currentPlace = null;
                return false;
            default:
                return false;
        }
    }
}
