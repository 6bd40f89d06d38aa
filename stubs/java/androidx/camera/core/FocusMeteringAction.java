// Stand-in for CameraX's FocusMeteringAction (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.core;

public class FocusMeteringAction {
    public FocusMeteringAction(Builder builder) {
    }

    public static class Builder {
        public Builder(MeteringPoint point) {
        }

        /** modes: the metering modes (AF 1, AE 2, AWB 4). */
        public Builder(MeteringPoint point, int modes) {
        }

        public Builder disableAutoCancel() {
            return this;
        }
    }
}
