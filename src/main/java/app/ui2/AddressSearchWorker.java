/*
 * Draws a rounded scrollbar thumb over a LazyListState or LazyGridState, and launches
 * ScrollBarHoverCoroutine from two lifecycle overrides. On each draw, i reads the thickness,
 * minimum size and inset from the theme dimensions. It derives the thumb length from how many
 * items are visible, counting partly hidden first and last items as fractions, and the thumb
 * position from the first visible index plus its scroll offset. Size and offset are each packed as
 * two 32-bit floats in a long, and the entry at index 0 of OrientationSwitchMap picks the axis.
 * The color field is shared state: when it matches Color.g, it is replaced once from the theme and
 * written back.
 */
package app.ui2;

import androidx.compose.animation.core.Animatable;
import androidx.compose.animation.core.AnimatableKt;
import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.foundation.gestures.ScrollableState;
import androidx.compose.foundation.lazy.LazyListItemInfo;
import androidx.compose.foundation.lazy.LazyListMeasureResult;
import androidx.compose.foundation.lazy.LazyListMeasuredItem;
import androidx.compose.foundation.lazy.LazyListScrollPosition;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.grid.LazyGridItemInfo;
import androidx.compose.foundation.lazy.grid.LazyGridMeasureResult;
import androidx.compose.foundation.lazy.grid.LazyGridMeasuredItem;
import androidx.compose.foundation.lazy.grid.LazyGridScrollPosition;
import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.geometry.Size;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode;
import androidx.compose.ui.node.CompositionLocalConsumerModifierNodeKt;
import androidx.compose.ui.node.DrawModifierNode;
import androidx.compose.ui.node.LayoutNodeDrawScope;
import androidx.compose.ui.node.ObserverModifierNode;

import java.util.List;

import coroutines.CoroutineLauncher;
import app.theme.AdaptiveThemeLocals;
import app.theme.AppDimensions;
import app.theme.ScrollbarDimensions;
import app.theme.ThemeColors;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntRange;

/**
 * Because scrollState and color are public and not final, i reads both at the start of every draw
 * and caches nothing derived from them between draws; alphaAnimatable is the only final field.
 */
public final class AddressSearchWorker extends Modifier.Node implements DrawModifierNode, CompositionLocalConsumerModifierNode, ObserverModifierNode {

    /**
     * Must be a LazyListState or LazyGridState whenever i runs; any other ScrollableState makes
     * the draw throw.
     */
    public ScrollableState scrollState;
    /**
     * Packed color used for drawing; when Color.c matches it against Color.g, i swaps in the
     * theme's scrollbarColor and stores it here, so the theme lookup happens only on that one
     * draw.
     */
    public long color;
    /**
     * Created from 0.0f; each draw reads its current d() value as a Number and passes the float to
     * i0, and as a final field the same instance is read on every draw.
     */
    public final Animatable alphaAnimatable;

    /**
     * Only stores the state and the color; theme values are looked up later, in i, on every draw,
     * so the color given here may be replaced there.
     */
    public AddressSearchWorker(ScrollableState scrollableState, long color) {
        Orientation orientation = Orientation.Vertical;
        this.scrollState = scrollableState;
        this.color = color;
        this.alphaAnimatable = AnimatableKt.a(0.0f);
    }

    /**
     * Launches ScrollBarHoverCoroutine with selector 0 in the scope from a1(); y0 launches the
     * same coroutine type with selector 1, so the two overrides differ only in that constructor
     * argument.
     */
    @Override
    public final void e1() {
        CoroutineLauncher.launch(a1(), null, null, new ScrollBarHoverCoroutine(this, null, 0), 3);
    }

    /**
     * Computes the thumb size first and returns early when there is none, then the offset with the
     * same early return, and only after that resolves the color and corner radius and calls i0.
     * The list and grid branches run the same math, but list items give m and n as ints while grid
     * items pack both axes into the longs t and s.
     */
    @Override
    public final void i(LayoutNodeDrawScope drawScope) {
        try {
            // Runs before any thumb math, so it happens even when the method later returns without
            // painting a thumb.
            drawScope.a();
            ScrollableState scrollableState = this.scrollState;
            // Dimensions come from the LocalDimens composition local on every draw; the three
            // values go through q0 and are then mixed with the int pixel extents from the measure
            // results.
            ScrollbarDimensions sd = ((AppDimensions) CompositionLocalConsumerModifierNodeKt.a(this, AdaptiveThemeLocals.LocalDimens)).scrollbarDimensions;
            float sbSize = drawScope.q0(sd.thickness);
            float sbMin = drawScope.q0(sd.minSize);
            float sbPadding = drawScope.q0(sd.inset);
            long sbColor = this.color;
            long trackOffset;
            long trackSize;
            long cornerRadius;

            // Each branch either leaves trackSize and trackOffset set or returns before drawing.
            if (scrollableState instanceof LazyListState) {
                LazyListState lls = (LazyListState) scrollableState;
                LazyListScrollPosition scrollPos = lls.e;
                LazyListMeasureResult measureResult = (LazyListMeasureResult) lls.g();
                // A totalItems of zero or less jumps straight to the thumbSize = 0L fallback, so
                // no item lookup happens.
                int totalItems = measureResult.n;
                long thumbSize;
                computeSize: {
                    if (totalItems > 0) {
                        List<LazyListItemInfo> visibleItems = measureResult.k;
                        int visibleCount = visibleItems.size();
                        Orientation orientation = Orientation.Vertical;
                        int viewportSize;
                        // Index 0 of the switch map is always read, so that single entry decides
                        // the axis: case 1 takes the high 32 bits of e(), and any other value
                        // takes the low 32 bits.
                        switch (OrientationSwitchMap.$SwitchMap$androidx$compose$foundation$gestures$Orientation[0]) {
                            case 1:
                                viewportSize = (int) (measureResult.e() >> 32);
                                break;
                            default:
                                viewportSize = (int) (measureResult.e() & 0xFFFFFFFFL);
                                break;
                        }
                        // Subtracting the negated l adds it, so end = viewportSize + l - p; for
                        // example, viewportSize 1000 with l 0 and p 0 gives end 1000.
                        int end = viewportSize - -measureResult.l - measureResult.p;
                        int lastVisible = visibleCount - 1;
                        LazyListMeasuredItem otherEnd = (LazyListMeasuredItem) visibleItems.get(lastVisible);
                        int lastIndex = totalItems - 1;
                        // A thumb is computed only when the last visible item is not the final
                        // index, or when its |m| plus n reaches end; otherwise control falls to
                        // thumbSize = 0L and nothing is drawn.
                        if (otherEnd.a != lastIndex || Math.abs(otherEnd.m) + otherEnd.n >= end) {
                            int spacing = measureResult.q;
                            int topItemIndex = scrollPos.a();
                            int topItemScrollOffset = scrollPos.b();
                            // Only a visible item whose index equals scrollPos.a() and that passes
                            // both size checks reaches the inner scan; if the inner scan finds
                            // nothing, the outer loop keeps looking.
                            for (int i = 0; i < visibleCount; i++) {
                                LazyListMeasuredItem item = (LazyListMeasuredItem) visibleItems.get(i);
                                int itemIndex = item.a;
                                if (topItemIndex != itemIndex) {
                                    continue;
                                }
                                int firstItemSize = item.n;
                                // Spacing q is added to every item except the final index, so each
                                // item's share includes the gap after it.
                                if (itemIndex != lastIndex) {
                                    firstItemSize += spacing;
                                }
                                // Non-positive sizes are skipped because the size is a divisor in
                                // the length formula.
                                if (firstItemSize <= 0) {
                                    continue;
                                }
                                // The hidden part of the first item is the larger of |m| and
                                // scrollPos.b().
                                int itemFirstVisibleOffset = Math.abs(item.m);
                                if (itemFirstVisibleOffset < topItemScrollOffset) {
                                    itemFirstVisibleOffset = topItemScrollOffset;
                                }
                                // A hidden part larger than the item plus its spacing would push
                                // the first-item fraction above 1, so such a match is skipped.
                                if (itemFirstVisibleOffset > firstItemSize) {
                                    continue;
                                }
                                // find the last item that starts inside the viewport
                                for (int j = lastVisible; -1 < j; j--) {
                                    LazyListMeasuredItem lastItem = (LazyListMeasuredItem) visibleItems.get(j);
                                    int lastItemOffset = lastItem.m;
                                    // Scanning backwards, the first item whose m is at or before
                                    // end is used; its hidden part is lastItemSize minus (end -
                                    // lastItemOffset).
                                    if (lastItemOffset <= end) {
                                        int lastItemSize = lastItem.n;
                                        if (lastItem.a != lastIndex) {
                                            lastItemSize += spacing;
                                        }
                                        if (lastItemSize > 0) {
                                            // Length is (count of i..j minus the hidden fractions
                                            // of the first and last item) divided by totalItems,
                                            // scaled to end minus the rounded sbMin, then plus
                                            // sbMin and minus twice the inset. Example: i 0, j 4
                                            // gives count 5; an offset of 50 into a size of 100,
                                            // and a last item at 950 of size 100 with end 1000,
                                            // each hide 0.5, leaving 4; 4/20 = 0.2, times 960 is
                                            // 192, plus 40 minus 8 gives 224.
                                            float length = (CollectionsKt.count(new IntRange(i, j))
                                                    - ((float) itemFirstVisibleOffset / firstItemSize
                                                    + (float) (lastItemSize - (end - lastItemOffset)) / lastItemSize))
                                                    / totalItems * (end - kotlin.math.MathKt.roundToInt(sbMin)) + sbMin - sbPadding * 2;
                                            // pack width and height into a Size value
                                            switch (OrientationSwitchMap.$SwitchMap$androidx$compose$foundation$gestures$Orientation[0]) {
                                                // Case 1 puts the length in the high half and the
                                                // thickness in the low half, and the default case
                                                // swaps them, so the thumb runs along whichever axis
                                                // the switch entry selects.
                                                case 1:
                                                    thumbSize = (long) java.lang.Float.floatToRawIntBits(length) << 32
                                                            | java.lang.Float.floatToRawIntBits(sbSize) & 0xFFFFFFFFL;
                                                    break;
                                                default:
                                                    thumbSize = (long) java.lang.Float.floatToRawIntBits(sbSize) << 32
                                                            | java.lang.Float.floatToRawIntBits(length) & 0xFFFFFFFFL;
                                                    break;
                                            }
                                            // Leaves the labeled block so that the thumbSize = 0L
                                            // fallback below is skipped.
                                            break computeSize;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Reached when there are no items, the content fits, no visible item matches
                    // the scroll index, or no usable last item is found.
                    thumbSize = 0L;
                }

                Size size = new Size(thumbSize);
                // 0L is the value every failure path writes; when Size.a matches thumbSize against
                // it, the draw ends here without painting.
                if (Size.a(thumbSize, 0L)) size = null;
                if (size == null)
                    return;
                trackSize = size.a;

                // The measure result is read again through g() for the offset pass instead of
                // reusing measureResult.
                LazyListMeasureResult offsetResult = (LazyListMeasureResult) lls.g();
                List<LazyListItemInfo> items = offsetResult.k;
                int itemCount = items.size();
                int topItemIndex = scrollPos.a();
                long thumbOffset;
                int i = 0;
                // Walks the visible items until the one matching topItemIndex gives a usable
                // offset; running off the end sets thumbOffset to 0L.
                while (true) {
                    if (i >= itemCount) {
                        thumbOffset = 0L;
                        break;
                    }
                    LazyListMeasuredItem item = (LazyListMeasuredItem) items.get(i);
                    if (topItemIndex == item.a) {
                        int total = offsetResult.n;
                        int itemSize = item.n;
                        if (i != total - 1) {
                            itemSize += offsetResult.q;
                        }
                        if (itemSize > 0) {
                            int scrolled = scrollPos.b();
                            int itemOffset = Math.abs(item.m);
                            // scrolled becomes the larger of scrollPos.b() and |m|; if that
                            // exceeds itemSize, the loop moves on and may end with thumbOffset 0L.
                            if (itemOffset >= scrolled) {
                                scrolled = itemOffset;
                            }
                            if (scrolled <= itemSize) {
                                Orientation orientation = Orientation.Vertical;
                                // Fraction of the item count that lies before the first visible
                                // edge; for example, index 5 with 25 scrolled of an itemSize of
                                // 100 and a total of 20 gives 5.25 / 20 = 0.2625.
                                float fraction = (topItemIndex + (float) scrolled / itemSize) / total;
                                int[] switchMap = OrientationSwitchMap.$SwitchMap$androidx$compose$foundation$gestures$Orientation;
                                int trackLength;
                                switch (switchMap[0]) {
                                    case 1:
                                        trackLength = (int) (offsetResult.e() >> 32);
                                        break;
                                    default:
                                        // The default case subtracts p from the low half of e(),
                                        // while case 1 uses the high half unchanged.
                                        trackLength = (int) (offsetResult.e() & 0xFFFFFFFFL) - offsetResult.p;
                                        break;
                                }
                                // The travel is shortened by the truncated sbMin and shifted by
                                // the inset; with trackLength 1000, sbMin 40 and inset 4, this
                                // gives 0.2625 * 960 + 4 = 256.
                                float position = fraction * (trackLength - (int) sbMin) + sbPadding;
                                // pack x and y into an Offset value
                                switch (switchMap[0]) {
                                    case 1: {
                                        // The cross coordinate is the low half of e() minus
                                        // thickness and inset, which puts the thumb against that
                                        // far edge; the default case does the same with the high
                                        // half for x.
                                        float cross = (int) (offsetResult.e() & 0xFFFFFFFFL) - sbSize - sbPadding;
                                        thumbOffset = (long) java.lang.Float.floatToRawIntBits(position) << 32
                                                | java.lang.Float.floatToRawIntBits(cross) & 0xFFFFFFFFL;
                                        break;
                                    }
                                    default:
                                        thumbOffset = (long) java.lang.Float.floatToRawIntBits((int) (offsetResult.e() >> 32) - sbSize
                                                - sbPadding) << 32 | java.lang.Float.floatToRawIntBits(position) & 0xFFFFFFFFL;
                                        break;
                                }
                                break;
                            }
                        }
                    }
                    i++;
                }

                Offset offset = new Offset(thumbOffset);
                // As with the size, the 0L fallback value ends the draw without painting.
                if (Offset.b(thumbOffset, 0L)) offset = null;
                if (offset == null)
                    return;
                trackOffset = offset.a;
            } else if (scrollableState instanceof LazyGridState) {
                // Runs the same algorithm as the list branch, but the counts, viewport extras and
                // spacing come from p, n, r and s, and each item's offset and size are the packed
                // longs t and s, split by the orientation case.
                LazyGridState lgs = (LazyGridState) scrollableState;
                LazyGridScrollPosition scrollPos = lgs.d;
                LazyGridMeasureResult measureResult = (LazyGridMeasureResult) lgs.g();
                int totalItems = measureResult.p;
                long thumbSize;
                computeGridSize: {
                    if (totalItems > 0) {
                        List<LazyGridItemInfo> visibleItems = measureResult.m;
                        int visibleCount = visibleItems.size();
                        Orientation orientation = Orientation.Vertical;
                        int[] switchMap = OrientationSwitchMap.$SwitchMap$androidx$compose$foundation$gestures$Orientation;
                        int viewportSize;
                        switch (switchMap[0]) {
                            case 1:
                                viewportSize = (int) (measureResult.e() >> 32);
                                break;
                            default:
                                viewportSize = (int) (measureResult.e() & 0xFFFFFFFFL);
                                break;
                        }
                        // end = viewportSize + n - r, mirroring the list branch.
                        int end = viewportSize - -measureResult.n - measureResult.r;
                        int lastVisible = visibleCount - 1;
                        LazyGridMeasuredItem otherEnd = (LazyGridMeasuredItem) visibleItems.get(lastVisible);
                        int otherEndOffset;
                        int otherEndSize;
                        switch (switchMap[0]) {
                            case 1:
                                // Case 1 reads the high halves of t and s, and any other case
                                // reads the low halves; the offset is made absolute before the
                                // check for content that fits.
                                otherEndOffset = Math.abs((int) (otherEnd.t >> 32));
                                otherEndSize = (int) (otherEnd.s >> 32);
                                break;
                            default:
                                otherEndOffset = Math.abs((int) (otherEnd.t & 0xFFFFFFFFL));
                                otherEndSize = (int) (otherEnd.s & 0xFFFFFFFFL);
                                break;
                        }
                        int lastIndex = totalItems - 1;
                        if (otherEnd.a != lastIndex || otherEndOffset + otherEndSize >= end) {
                            int spacing = measureResult.s;
                            int topItemIndex = scrollPos.a();
                            int topItemScrollOffset = scrollPos.b();
                            for (int i = 0; i < visibleCount; i++) {
                                LazyGridMeasuredItem item = (LazyGridMeasuredItem) visibleItems.get(i);
                                int itemIndex = item.a;
                                long itemSizePacked = item.s;
                                if (topItemIndex != itemIndex) {
                                    continue;
                                }
                                // The switch entry is read once per matched item and reused for
                                // both its size and its offset.
                                int orientationCase = OrientationSwitchMap.$SwitchMap$androidx$compose$foundation$gestures$Orientation[0];
                                int firstItemSize;
                                switch (orientationCase) {
                                    case 1:
                                        firstItemSize = (int) (itemSizePacked >> 32);
                                        break;
                                    default:
                                        firstItemSize = (int) (itemSizePacked & 0xFFFFFFFFL);
                                        break;
                                }
                                if (itemIndex != lastIndex) {
                                    firstItemSize += spacing;
                                }
                                if (firstItemSize <= 0) {
                                    continue;
                                }
                                long itemOffsetPacked = item.t;
                                int itemFirstVisibleOffset;
                                switch (orientationCase) {
                                    case 1:
                                        itemFirstVisibleOffset = Math.abs((int) (itemOffsetPacked >> 32));
                                        break;
                                    default:
                                        itemFirstVisibleOffset = Math.abs((int) (itemOffsetPacked & 0xFFFFFFFFL));
                                        break;
                                }
                                if (itemFirstVisibleOffset < topItemScrollOffset) {
                                    itemFirstVisibleOffset = topItemScrollOffset;
                                }
                                if (itemFirstVisibleOffset > firstItemSize) {
                                    continue;
                                }
                                // find the last item that starts inside the viewport
                                for (int j = lastVisible; -1 < j; j--) {
                                    LazyGridMeasuredItem lastItem = (LazyGridMeasuredItem) visibleItems.get(j);
                                    int[] switchMap1 = OrientationSwitchMap.$SwitchMap$androidx$compose$foundation$gestures$Orientation;
                                    int orientationCase1 = switchMap1[0];
                                    int lastItemOffset;
                                    switch (orientationCase1) {
                                        case 1:
                                            // Unlike the first item's offset, the last item's
                                            // offset is used signed, as m is in the list branch.
                                            lastItemOffset = (int) (lastItem.t >> 32);
                                            break;
                                        default:
                                            lastItemOffset = (int) (lastItem.t & 0xFFFFFFFFL);
                                            break;
                                    }
                                    if (lastItemOffset <= end) {
                                        int lastItemSize;
                                        switch (orientationCase1) {
                                            case 1:
                                                lastItemSize = (int) (lastItem.s >> 32);
                                                break;
                                            default:
                                                lastItemSize = (int) (lastItem.s & 0xFFFFFFFFL);
                                                break;
                                        }
                                        if (lastItem.a != lastIndex) {
                                            lastItemSize += spacing;
                                        }
                                        if (lastItemSize > 0) {
                                            // Same length formula as the list branch; with the
                                            // same example numbers it gives 224.
                                            float length = (CollectionsKt.count(new IntRange(i, j))
                                                    - ((float) itemFirstVisibleOffset / firstItemSize
                                                    + (float) (lastItemSize - (end - lastItemOffset)) / lastItemSize))
                                                    / totalItems * (end - kotlin.math.MathKt.roundToInt(sbMin)) + sbMin - sbPadding * 2;
                                            // pack width and height into a Size value
                                            switch (switchMap1[0]) {
                                                case 1:
                                                    thumbSize = (long) java.lang.Float.floatToRawIntBits(length) << 32
                                                            | java.lang.Float.floatToRawIntBits(sbSize) & 0xFFFFFFFFL;
                                                    break;
                                                default:
                                                    thumbSize = (long) java.lang.Float.floatToRawIntBits(sbSize) << 32
                                                            | java.lang.Float.floatToRawIntBits(length) & 0xFFFFFFFFL;
                                                    break;
                                            }
                                            break computeGridSize;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    thumbSize = 0L;
                }

                // A 0L thumbSize from any failure path ends the grid draw here as well.
                Size size = new Size(thumbSize);
                if (Size.a(thumbSize, 0L)) size = null;
                if (size == null)
                    return;
                trackSize = size.a;

                LazyGridMeasureResult offsetResult = (LazyGridMeasureResult) lgs.g();
                List<LazyGridItemInfo> items = offsetResult.m;
                int itemCount = items.size();
                int topItemIndex = scrollPos.a();
                Orientation orientation = Orientation.Vertical;
                long thumbOffset;
                int i = 0;
                while (true) {
                    if (i >= itemCount) {
                        thumbOffset = 0L;
                        break;
                    }
                    LazyGridMeasuredItem item = (LazyGridMeasuredItem) items.get(i);
                    long itemSizePacked = item.s;
                    if (topItemIndex == item.a) {
                        int spacing = offsetResult.s;
                        int total = offsetResult.p;
                        int[] switchMap = OrientationSwitchMap.$SwitchMap$androidx$compose$foundation$gestures$Orientation;
                        int itemSize;
                        switch (switchMap[0]) {
                            case 1:
                                itemSize = (int) (itemSizePacked >> 32);
                                break;
                            default:
                                itemSize = (int) (itemSizePacked & 0xFFFFFFFFL);
                                break;
                        }
                        if (i != total - 1) {
                            itemSize += spacing;
                        }
                        if (itemSize > 0) {
                            int scrolled = scrollPos.b();
                            long itemOffsetPacked = item.t;
                            int itemOffset;
                            switch (switchMap[0]) {
                                case 1:
                                    itemOffset = Math.abs((int) (itemOffsetPacked >> 32));
                                    break;
                                default:
                                    itemOffset = Math.abs((int) (itemOffsetPacked & 0xFFFFFFFFL));
                                    break;
                            }
                            if (itemOffset >= scrolled) {
                                scrolled = itemOffset;
                            }
                            if (scrolled <= itemSize) {
                                // Same fraction as the list branch: (first index + scrolled /
                                // itemSize) / total.
                                float fraction = (topItemIndex + (float) scrolled / itemSize) / total;
                                int trackLength;
                                switch (switchMap[0]) {
                                    case 1:
                                        trackLength = (int) (offsetResult.e() >> 32);
                                        break;
                                    default:
                                        // Subtracts r from the low half of e(), as p is subtracted
                                        // in the list branch.
                                        trackLength = (int) (offsetResult.e() & 0xFFFFFFFFL) - offsetResult.r;
                                        break;
                                }
                                float position = fraction * (trackLength - (int) sbMin) + sbPadding;
                                // pack x and y into an Offset value
                                switch (switchMap[0]) {
                                    case 1: {
                                        float cross = (int) (offsetResult.e() & 0xFFFFFFFFL) - sbSize - sbPadding;
                                        thumbOffset = (long) java.lang.Float.floatToRawIntBits(position) << 32
                                                | java.lang.Float.floatToRawIntBits(cross) & 0xFFFFFFFFL;
                                        break;
                                    }
                                    default:
                                        thumbOffset = (long) java.lang.Float.floatToRawIntBits((int) (offsetResult.e() >> 32) - sbSize
                                                - sbPadding) << 32 | java.lang.Float.floatToRawIntBits(position) & 0xFFFFFFFFL;
                                        break;
                                }
                                break;
                            }
                        }
                    }
                    i++;
                }

                Offset offset = new Offset(thumbOffset);
                if (Offset.b(thumbOffset, 0L)) offset = null;
                if (offset == null)
                    return;
                trackOffset = offset.a;
            } else {
                // Any other ScrollableState ends the draw with this Throwable, which the catch
                // below rethrows.
                throw new Throwable("An unsupported state object is used.");
            }

            // The value from q0(2) fills both 32-bit halves of cornerRadius, so the two radii are
            // equal.
            float cornerPx = drawScope.q0(2);
            long cornerBits = java.lang.Float.floatToRawIntBits(cornerPx);
            cornerRadius = java.lang.Float.floatToRawIntBits(cornerPx) & 0xFFFFFFFFL | cornerBits << 32;
            // A color matching Color.g is replaced by the theme's scrollbarColor and written back
            // to this.color, so later draws use it directly.
            if (Color.c(sbColor, Color.g)) {
                sbColor = ((ThemeColors) CompositionLocalConsumerModifierNodeKt.a(this, AdaptiveThemeLocals.LocalStyle)).scrollbarColor;
                this.color = sbColor;
            }

            // Draws with the resolved color, the packed offset and size, the equal-halves radius
            // and the animatable's current float.
            DrawScope.i0(drawScope, sbColor, trackOffset, trackSize, cornerRadius, null, ((Number) this.alphaAnimatable.d()).floatValue(), 208);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Launches the same coroutine as e1, with selector 1 instead of 0.
     */
    @Override
    public final void y0() {
        CoroutineLauncher.launch(a1(), null, null, new ScrollBarHoverCoroutine(this, null, 1), 3);
    }

    // rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased at runtime, so the cast checks nothing and the original throwable propagates
        // as is; the RuntimeException return type only lets callers write throw, and the method
        // never returns.
        throw (T) thrown;
    }
}
