package androidx.compose.foundation.gestures;

/** Stand-in for Compose's ScrollingLogic nested scroll scope (foundation): the logic it scrolls through. */
public class ScrollingLogic$nestedScrollScope$1 {
    public final ScrollingLogic a;

    public ScrollingLogic$nestedScrollScope$1(ScrollingLogic logic) {
        this.a = logic;
    }
}
