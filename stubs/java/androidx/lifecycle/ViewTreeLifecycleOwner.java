// Stand-in for AndroidX lifecycle-runtime's ViewTreeLifecycleOwner (served only as an AAR): the owner a view tree reports.
package androidx.lifecycle;

import android.view.View;
import android.view.ViewParent;

import java.util.WeakHashMap;

public final class ViewTreeLifecycleOwner {
    private static final WeakHashMap<View, LifecycleOwner> owners = new WeakHashMap<>();

    private ViewTreeLifecycleOwner() {}

    public static void set(View view, LifecycleOwner owner) {
        owners.put(view, owner);
    }

    /** The owner set on the view or on the nearest parent that has one. */
    public static LifecycleOwner get(View view) {
        View v = view;
        while (v != null) {
            LifecycleOwner owner = owners.get(v);
            if (owner != null) return owner;
            ViewParent parent = v.getParent();
            v = parent instanceof View ? (View) parent : null;
        }
        return null;
    }
}
