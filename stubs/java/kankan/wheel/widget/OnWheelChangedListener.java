// Stand-in for the android-wheel library (kankan.wheel.widget, not on Maven Central): the listener
// a WheelView tells when its current item changes.
package kankan.wheel.widget;

public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
