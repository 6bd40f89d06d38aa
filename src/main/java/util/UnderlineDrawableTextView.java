/*
 * Draws a drawable under each laid-out line of text while the view is selected, then lets TextView
 * paint the text on top. The constructor reads a drawable resource and a vertical offset from
 * styled attributes. onDraw creates one drawable per line index and caches them in lineDrawables,
 * sizes each to its line's width and places it just below that line's baseline.
 */
package util;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import java.util.ArrayList;

import app.res.ids.MaxHeightStyleable;

public class UnderlineDrawableTextView extends TextView {

    /**
     * Drawables indexed by layout line. The list is created on the first selected draw and only
     * ever grows, so a line reuses the same drawable object on later draws.
     */
    public ArrayList lineDrawables;
    /**
     * -1 when the attribute is absent, which turns underline drawing off in onDraw.
     */
    public final int underlineDrawableRes;
    public final int underlineOffset;

    public UnderlineDrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        final TypedArray a = context.obtainStyledAttributes(attrs, MaxHeightStyleable.UnderlineDrawableTextView);
        this.underlineDrawableRes = a.getResourceId(MaxHeightStyleable.UnderlineDrawableTextView_underlineDrawable, -1);

        int underlineOffset;
        if (a.hasValue(MaxHeightStyleable.UnderlineDrawableTextView_underlineOffset)) {
            underlineOffset = a.getDimensionPixelOffset(MaxHeightStyleable.UnderlineDrawableTextView_underlineOffset, 0);
        } else {
            // With no attribute the offset is 1.5dp in pixels, rounded by adding 0.4 and
            // truncating. At density 2.0 that is 3.0 + 0.4 = 3.4, giving 3; at density 1.5 it is
            // 2.25 + 0.4 = 2.65, giving 2.
            underlineOffset = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.5F, getResources().getDisplayMetrics()) + 0.4F);
        }
        this.underlineOffset = underlineOffset;

        a.recycle();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (isSelected()) {
            final int underlineDrawableRes = this.underlineDrawableRes;
            if (underlineDrawableRes != -1) {
                final Layout layout = getLayout();
                if (layout != null) {
                    // A layout with no lines gives -1 here, and nothing is drawn.
                    final int lastLine = layout.getLineCount() - 1;
                    if (lastLine >= 0) {
                        ArrayList underlineDrawables = this.lineDrawables;

                        int drawableCount;
                        if (underlineDrawables == null) {
                            drawableCount = 0;
                        } else {
                            drawableCount = underlineDrawables.size();
                        }

                        // -1 marks the height as unread; the first line's drawable sets it, and
                        // every line then uses that same height.
                        int underlineHeight = -1;

                        final int paddingTop = getCompoundPaddingTop();
                        final int paddingLeft = getCompoundPaddingLeft();
                        final int underlineOffset = this.underlineOffset;

                        // Fetched only when a new drawable has to be created, which after the
                        // first draw happens only when the text gains lines.
                        Resources resources = null;
                        Resources.Theme theme = null;

                        int line = 0;
                        while (line <= lastLine) {
                            Drawable underlineDrawable;
                            if (line >= drawableCount) {
                                if (underlineDrawables == null) {
                                    underlineDrawables = new ArrayList();
                                    lineDrawables = underlineDrawables;
                                }

                                if (resources == null) {
                                    resources = getResources();
                                }

                                if (theme == null) {
                                    theme = getContext().getTheme();
                                }

                                // Each line gets its own instance because each one receives
                                // different bounds below.
                                underlineDrawable = resources.getDrawable(underlineDrawableRes, theme);
                                underlineDrawables.add(underlineDrawable);
                                ++drawableCount;
                            } else {
                                underlineDrawable = (Drawable) underlineDrawables.get(line);
                            }

                            if (underlineHeight < 0) {
                                underlineHeight = underlineDrawable.getIntrinsicHeight();
                            }

                            // Bounds start at 0 and the canvas is translated instead. Left 12.0
                            // and right 110.6 give a width of round(98.6) = 99.
                            float tx = layout.getLineLeft(line);
                            float lineRight = layout.getLineRight(line) - tx;

                            underlineDrawable.setBounds(0, 0, Math.round(lineRight), underlineHeight);

                            canvas.save();
                            // Compound padding is added because layout coordinates are relative to
                            // the text area, not the view.
                            canvas.translate(tx + (float) paddingLeft, (float) (layout.getLineBaseline(line) + underlineOffset + paddingTop));
                            underlineDrawable.draw(canvas);
                            canvas.restore();

                            ++line;
                        }
                    }
                }
            }
        }
        // The underlines are painted first so the text is drawn over them.
        super.onDraw(canvas);
    }
}
