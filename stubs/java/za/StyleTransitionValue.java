// Stand-in for Mapbox Maps' StyleTransition (how long a style property's change takes, and after what delay, in ms)
// and its builder, under the names its caller (MapUtils) uses: primary is the duration, secondary the delay; null
// means not set.
package za;

public class StyleTransitionValue {
    public final Long duration;
    public final Long delay;

    public StyleTransitionValue(Builder builder) {
        this.duration = builder.primary;
        this.delay = builder.secondary;
    }

    public static class Builder {
        public Long primary;
        public Long secondary;
    }
}
