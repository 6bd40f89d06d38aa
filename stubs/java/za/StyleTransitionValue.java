// Stand-in for Mapbox Maps' StyleTransition (how long a style property's change takes, and after what delay, in ms)
// and its builder, under the name its caller (MapUtils) uses; a null duration or delay means not set.
package za;

public class StyleTransitionValue {
    public final Long duration;
    public final Long delay;

    public StyleTransitionValue(Builder builder) {
        this.duration = builder.duration;
        this.delay = builder.delay;
    }

    public static class Builder {
        public Long duration;
        public Long delay;
    }
}
