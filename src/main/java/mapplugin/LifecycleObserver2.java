/*
 * Start and stop callbacks that MapCameraManager calls on plugins when the zoom mode changes.
 */
package mapplugin;

public interface LifecycleObserver2  {
     void onStart();
     void onStop();
}
