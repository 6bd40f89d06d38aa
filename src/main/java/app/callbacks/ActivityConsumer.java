/*
 * Consumer that ignores the value it is given and calls a() on the activity's u field; num, fixed
 * at construction, only picks which branch runs, and both branches make the same call.
 */
package app.callbacks;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.util.Consumer;

public final class ActivityConsumer implements Consumer {
    public final AppCompatActivity activity;
    public final int num;

    public ActivityConsumer(AppCompatActivity activity, int i) {
        this.num = i;
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.num) {
            case 0:
                // configuration changed
                this.activity.u.a();
                break;
            default:
                // new intent
                this.activity.u.a();
                break;
        }
    }
}
