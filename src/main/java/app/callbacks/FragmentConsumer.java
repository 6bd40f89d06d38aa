/*
 * Forwards one kind of host event to a FragmentManager, with num choosing the event at
 * construction: 0 for a Configuration, 1 for an Integer trim-memory level, 2 for multi-window
 * changes and any other value for picture-in-picture changes. Every branch first checks
 * fragmentManager.N() and does nothing when it is false, and each forwarding call passes false as
 * its boolean argument.
 */
package app.callbacks;

import android.content.res.Configuration;

import androidx.core.app.MultiWindowModeChangedInfo;
import androidx.core.app.PictureInPictureModeChangedInfo;
import androidx.core.util.Consumer;
import androidx.fragment.app.FragmentManager;

public final class FragmentConsumer implements Consumer {
    public final int num;
    public final FragmentManager fragmentManager;

    public FragmentConsumer(FragmentManager fragmentManager, int i) {
        this.num = i;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.num) {
            case 0:
                // The cast assumes this instance was registered with a num that matches the event
                // type; a mismatch throws ClassCastException.
                Configuration configuration = (Configuration) obj;
                FragmentManager fragmentManager = this.fragmentManager;
                if (fragmentManager.N()) {
                    fragmentManager.j(false, configuration);
                    break;
                }
                break;
            case 1:
                // 80 is the trim-memory level at which everything is released
                if (this.fragmentManager.N() && ((Integer) obj).intValue() == 80) {
                    this.fragmentManager.n(false);
                    break;
                }
                break;
            case 2:
                MultiWindowModeChangedInfo multiWindowModeChangedInfo = (MultiWindowModeChangedInfo) obj;
                FragmentManager fragmentManager2 = this.fragmentManager;
                if (fragmentManager2.N()) {
                    fragmentManager2.o(multiWindowModeChangedInfo.a, false);
                    break;
                }
                break;
            default:
                PictureInPictureModeChangedInfo pictureInPictureModeChangedInfo = (PictureInPictureModeChangedInfo) obj;
                FragmentManager fragmentManager3 = this.fragmentManager;
                if (fragmentManager3.N()) {
                    fragmentManager3.t(pictureInPictureModeChangedInfo.a, false);
                    break;
                }
                break;
        }
    }
}
