// Stands in for AndroidX core's ViewPropertyAnimatorUpdateListener (served only as an AAR): hears each frame of a
// view property animation.
package androidx.core.view;

public interface ViewPropertyAnimatorUpdateListener {
    void a();
}
