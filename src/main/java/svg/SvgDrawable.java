/*
 * Renders an SVG document onto a canvas on each draw. draw builds a fresh Dispatcher renderer with
 * a default style and empty stacks, merges pending items from the render state into the document's
 * item list, sizes a viewport from the root's width and height, renders the root and then prunes
 * kind 2 items. getSize is a fixed 2048; getLayerIndex returns height and getZOrder returns width.
 */
package svg;

import android.graphics.Canvas;
import android.util.Log;

import app.lazy.CanvasImage;

import app.ui.MultiHelper;
import app.ui.ObjectHolder;

import app.config2.Alignment;
import app.config2.Dispatcher;
import app.config2.DrawerState;
import app.config2.LanguageAction;
import app.config2.MapRegion;
import app.config2.PhoneItem;
import app.config2.Style2;
import app.config2.SvgRoot;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Stack;

import support.ItemList;

public final class SvgDrawable implements CanvasImage {

    public final ObjectHolder document;
    public final MultiHelper renderState;
    public final int width;
    public final int height;

    public SvgDrawable(ObjectHolder document, MultiHelper renderState, int width, int height) {
        this.document = document;
        this.renderState = renderState;
        this.width = width;
        this.height = height;
    }

    @Override
    public final boolean isVisible() {
        return true;
    }

    @Override
    public final void draw(Canvas canvas) {
        ObjectHolder document = this.document;
        ItemList picture = (ItemList) document.secondary;

        MultiHelper renderState = this.renderState;
        // A missing render state is replaced by a local one that is not stored, so it is rebuilt
        // on every draw.
        if (renderState == null) {
            renderState = new MultiHelper(8);
        }
        // The viewport is set only once per render state: with a 400x300 canvas it becomes (0, 0,
        // 400, 300), and later draws with that state reuse it even on a canvas of another size.
        if ((LanguageAction) renderState.secondary == null) {
            float canvasWidth = canvas.getWidth();
            float canvasHeight = canvas.getHeight();
            renderState.secondary = new LanguageAction(0.0f, 0.0f, canvasWidth, canvasHeight);
        }
        Dispatcher renderer = new Dispatcher();
        renderer.canvas = canvas;
        renderer.document = document;

        SvgRoot root = (SvgRoot) document.primary;
        // With no root the draw ends after the warning, so neither the merge nor the pruning below
        // happens.
        if (root == null) {
            Log.w("SVGAndroidRenderer", "Nothing to render. Document is empty.");
        } else {
            LanguageAction viewBox = root.viewBox;
            Alignment align = root.alignment;

            // Merge pending items into the document's list before rendering
            ItemList pending = (ItemList) renderState.primary;
            // A pending list whose items list is null counts as empty and is not merged.
            if (pending != null) {
                ArrayList pendingItems = pending.items;
                int pendingSize = pendingItems != null ? pendingItems.size() : 0;
                if (pendingSize > 0) {
                    picture.addAll((ItemList) renderState.primary);
                }
            }

            renderer.current = new PhoneItem();
            renderer.savedStates = new Stack<>();
            renderer.applyStyle((PhoneItem) renderer.current, Style2.createDefault());

            PhoneItem state = (PhoneItem) renderer.current;
            // The base state starts with no reference and hidden; a new PhoneItem built from it is
            // pushed as the bottom of the saved-state stack.
            state.reference = null;
            state.visible = false;

            ((Stack) renderer.savedStates).push(new PhoneItem(state));

            renderer.styleStack = new Stack<>();

            renderer.clipStack = new Stack<>();

            // Only a non-null root flag changes visibility; otherwise it stays false.
            Boolean visible = root.visible;
            if (visible != null) {
                ((PhoneItem) renderer.current).visible = visible;
            }

            renderer.prepare();

            LanguageAction viewport = new LanguageAction((LanguageAction) renderState.secondary);

            // Each dimension is resolved against the matching viewport size; with neither set, the
            // viewport keeps the render state's full size.
            DrawerState widthLength = root.width;
            if (widthLength != null) {
                float resolvedWidth = widthLength.resolve(renderer, viewport.width);
                viewport.width = resolvedWidth;
            }
            DrawerState heightLength = root.height;
            if (heightLength != null) {
                float resolvedHeight = heightLength.resolve(renderer, viewport.height);
                viewport.height = resolvedHeight;
            }
            renderer.renderRoot(root, viewport, viewBox, align);
            renderer.finish();
            // After rendering, drop items of kind 2 from the document's list
            ItemList recording = (ItemList) renderState.primary;
            // Pruning runs under the same non-empty test as the merge, so a draw that merged
            // nothing leaves the list untouched.
            if (recording != null) {
                ArrayList items = recording.items;
                int size = items != null ? items.size() : 0;
                if (size > 0) {
                    ArrayList children = picture.items;
                    if (children != null) {
                        Iterator iter = children.iterator();
                        // Removing through the iterator avoids ConcurrentModificationException;
                        // every element must be a MapRegion or the cast throws.
                        while (iter.hasNext()) {
                            MapRegion item = (MapRegion) iter.next();
                            if (item.kind == 2) {
                                iter.remove();
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public final long getSize() {
        return 2048L;
    }

    @Override
    public final int getLayerIndex() {
        return this.height;
    }

    @Override
    public final int getZOrder() {
        return this.width;
    }
}
