// Stand-in for Mapbox's CameraAnimationHintStage (maps/common/navigation SDK; a plain stand-in, nothing is rendered or sent): only the members the app's code uses.
package com.mapbox.maps;

public class CameraAnimationHintStage {
    private final long progress;
    private final CameraOptions camera;

    private CameraAnimationHintStage(long progress, CameraOptions camera) {
        this.progress = progress;
        this.camera = camera;
    }

    public long getProgress() {
        return progress;
    }

    public CameraOptions getCamera() {
        return camera;
    }

    public static class Builder {
        private long progress;
        private CameraOptions camera;

        public Builder progress(long progress) {
            this.progress = progress;
            return this;
        }

        public Builder camera(CameraOptions camera) {
            this.camera = camera;
            return this;
        }

        public CameraAnimationHintStage build() {
            return new CameraAnimationHintStage(progress, camera);
        }
    }
}
