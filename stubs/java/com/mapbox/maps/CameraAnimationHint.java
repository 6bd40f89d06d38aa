// Stand-in for Mapbox's CameraAnimationHint (maps/common/navigation SDK; a plain stand-in, nothing is rendered or sent): only the members the app's code uses.
package com.mapbox.maps;

public class CameraAnimationHint {
    private final java.util.List<CameraAnimationHintStage> stages;

    private CameraAnimationHint(java.util.List<CameraAnimationHintStage> stages) {
        this.stages = stages;
    }

    public java.util.List<CameraAnimationHintStage> getStages() {
        return stages;
    }

    public static class Builder {
        private java.util.List<CameraAnimationHintStage> stages = new java.util.ArrayList<>();

        public Builder stages(java.util.List<CameraAnimationHintStage> stages) {
            this.stages = stages;
            return this;
        }

        public CameraAnimationHint build() {
            return new CameraAnimationHint(stages);
        }
    }
}
