/*
 * Draws divider lines in the gaps between a grid's columns and rows. The spacing setters create
 * Paint objects whose stroke width equals the spacing, and the color setters recolor them. onDraw
 * derives divider positions from the edges of the attached children and draws them with
 * Canvas.drawLines. Point buffers and last-written positions are static, so all instances share
 * and reuse them across frames; no locks guard them.
 */
package util;

import static java.lang.Math.max;
import static java.lang.Math.min;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.res.ids.DimenIds;
import app.util2.ItemList;
import app.util2.ScrollIndicatorList;

public class DividedGridView extends ScrollIndicatorList {

    /**
     * Each paint stays null until its spacing setter receives a positive value.
     */
    public Paint rowsPaint, colsPaint;

    /**
     * A color of 0 turns off that set of dividers in onDraw.
     */
    public int rowsDividerColor, colsDividerColor;
    public int verticalSpacing, horizontalSpacing, numColumns;

    public DividedGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The first instance built while extraSpace is null fills it from the scroll_bar_min_size
        // dimension; later instances keep that value.
        if (ItemList.extraSpace == null) {
            ItemList.extraSpace = context.getResources()
                    .getDimensionPixelSize(DimenIds.scroll_bar_min_size);
        }
    }

    /* buffers and cached line ends shared by all instances */
    public static float[] colLinePoints, rowLinePoints, colDividerXs, rowDividerYs;

    /**
     * Values last written into colLinePoints, compared on the next draw to skip rewriting
     * unchanged points.
     */
    public static float lastColLinesEnd, lastColLinesStart;
    public static float lastRowLinesLeft, lastRowLinesRight, lastRowLinesTop;
    /**
     * Number of column lines last written into colLinePoints.
     */
    private static int lastColLinesCount;

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (colsDividerColor != 0 || rowsDividerColor != 0) {
            final int numColumns = this.numColumns;
            if (numColumns > 0) {
                // The spacing check also guarantees the paint exists, because setHorizontalSpacing
                // creates it whenever it receives a positive spacing.
                final Paint colsPaint = colsDividerColor != 0 && horizontalSpacing > 0
                        ? this.colsPaint : null;
                final Paint rowsPaint = rowsDividerColor != 0 && verticalSpacing > 0
                        ? this.rowsPaint : null;
                if (colsPaint != null || rowsPaint != null) {
                    View v;
                    float[] colLinePoints;
                    float[] colDividerXs;
                    float[] rowLinePoints;
                    float[] rowDividerYs;
                    // One divider per gap between columns, so 4 columns give at most 3; the buffer
                    // is sized for that upper bound.
                    int colCount = max(0, numColumns - 1);
                    if (colsPaint != null && colCount > 0) {
                        colDividerXs = DividedGridView.colDividerXs;
                        if (colDividerXs == null || colDividerXs.length < colCount) {
                            colDividerXs = new float[colCount];
                            DividedGridView.colDividerXs = colDividerXs;
                        }
                    } else {
                        colDividerXs = null;
                    }
                    int i, childCount = getChildCount(),
                            rowsDrawn = max(0, (childCount / numColumns) + (childCount % numColumns == 0 ? 0 : 1));
                    if (rowsPaint != null) {
                        rowDividerYs = DividedGridView.rowDividerYs;
                        if (rowDividerYs == null || rowDividerYs.length < rowsDrawn) {
                            rowDividerYs = new float[rowsDrawn];
                            DividedGridView.rowDividerYs = rowDividerYs;
                        }
                    } else {
                        rowDividerYs = null;
                    }
                    /* get ends of rows and columns */
                    int l, t, r, b;
                    int vr = 0, vb = 0, c = 0, r2 = 0, h = 0;
                    for (i = 0; i < childCount; ++i) {
                        v = getChildAt(i);
                        // Only the first numColumns children supply column positions. A child
                        // whose left edge lies past the right edge seen so far starts a new
                        // column.
                        if (i < numColumns && colsPaint != null) {
                            l = v.getLeft();
                            r = v.getRight();
                            if (l > vr) {
                                // vr is 0 only before the first column is seen, so no divider is
                                // placed left of the first column.
                                if (vr > 0) {
                                    l -= vr;
                                    // The divider sits midway in the gap: a right edge of 100 and
                                    // a next left of 110 give 100 + (10 >> 1) = 105.
                                    colDividerXs[c++] = vr + (l >> 1);
                                }
                                vr = r;
                            } else if (r > vr) {
                                vr = r;
                            }
                        }
                        b = v.getBottom();
                        // When rowsPaint is null the && short-circuits and t is not read, but the
                        // else branch still advances vb so the content bottom stays correct.
                        if (rowsPaint != null && (t = v.getTop()) > vb) {
                            if (vb > 0) {
                                t -= vb;
                                t >>= 1;
                                // h keeps the largest half-gap; it is later used to place the
                                // divider below the last row.
                                if (t > h) h = t;
                                // A row bottom of 200 and a next top of 220 give a divider at 200
                                // + 10 = 210.
                                rowDividerYs[r2++] = vb + t;
                            }
                            vb = b;
                        } else if (b > vb) {
                            vb = b;
                        }
                    }

                    // Only the dividers actually found among the attached children are drawn.
                    colCount = c;
                    final int rh = getHeight();

                    if (colsPaint != null && colCount > 0) {
                        colLinePoints = DividedGridView.colLinePoints;
                        // Each line takes four floats (x0, y0, x1, y1), so 3 lines need 12.
                        final int pointCount = colCount << 2;
                        float lastEnd, lastStart;
                        if (colLinePoints == null || colLinePoints.length < pointCount) {
                            colLinePoints = new float[pointCount];
                            DividedGridView.colLinePoints = colLinePoints;
                            // A fresh buffer starts with cached values of 0, so it is filled below
                            // unless the new end and first x are also 0 and the stored count
                            // matches.
                            lastEnd = lastStart = 0;
                        } else {
                            lastEnd = DividedGridView.lastColLinesEnd;
                            lastStart = DividedGridView.lastColLinesStart;
                        }
                        int n = 0; /* index into array */
                        // Lines run down from y = 0 to the lower of the view height and the lowest
                        // child bottom, so they stop where a short grid's content ends.
                        final float stopY = min(rh, vb);
                        final float firstX = colDividerXs[0];
                        float lineX;
                        // A changed end or line count rewrites every point. A changed first x alone
                        // rewrites only the x values, keeping the y values already in the buffer.
                        boolean setAllPoints = lastEnd != stopY || lastColLinesCount != colCount;
                        if (setAllPoints || lastStart != firstX) {
                            if (setAllPoints) {
                                for (i = 0; i < colCount; n += 4) {
                                    lineX = colLinePoints[n] = colDividerXs[i++];
                                    colLinePoints[n + 1] = 0;
                                    colLinePoints[n + 2] = lineX;
                                    colLinePoints[n + 3] = stopY;
                                }
                            } else {
                                for (i = 0; i < colCount; n += 4) {
                                    colLinePoints[n + 2] = colLinePoints[n] = colDividerXs[i++];
                                }
                            }
                            // Because these caches are static, another grid drawing in between
                            // changes what this grid's next comparison sees.
                            DividedGridView.lastColLinesEnd = stopY;
                            DividedGridView.lastColLinesStart = firstX;
                            DividedGridView.lastColLinesCount = colCount;
                        }
                        // The count passed to drawLines is a number of floats, four per line.
                        canvas.drawLines(colLinePoints, 0, pointCount, colsPaint);
                    }
                    if (rowsPaint != null && rowsDrawn > 0) {
                        // When the content bottom lies within the view, one more divider is placed
                        // below the last row, offset by h; for example, vb 400 and h 10 give y
                        // 410. Otherwise that slot is dropped.
                        if (vb != 0 && vb <= rh) {
                            rowDividerYs[rowsDrawn - 1] = vb + h;
                        } else {
                            --rowsDrawn;
                        }
                        rowLinePoints = DividedGridView.rowLinePoints;
                        final int pointCount = rowsDrawn << 2;
                        float lastLeft, lastRight, lastTop;
                        if (rowLinePoints == null || rowLinePoints.length < pointCount) {
                            rowLinePoints = new float[pointCount];
                            DividedGridView.rowLinePoints = rowLinePoints;
                            lastLeft = lastRight = lastTop = 0;
                        } else {
                            lastLeft = lastRowLinesLeft;
                            lastRight = lastRowLinesRight;
                            lastTop = lastRowLinesTop;
                        }
                        // n starts at 1 so that it indexes y0; n - 1 is x0, n + 1 is x1 and n + 2
                        // is y1.
                        int n = 1; /* index into array */
                        final float left = 0;
                        final float right = getWidth();
                        final float firstY = rowDividerYs[0];
                        float lineY;
                        // Row lines span from 0 to the view width, and left is always 0, so only a
                        // width change forces a full rewrite; a changed first y rewrites only the
                        // y values.
                        boolean setAllPoints = lastRight != right || lastLeft != left;
                        if (setAllPoints || lastTop != firstY) {
                            if (setAllPoints) {
                                for (i = 0; i < rowsDrawn; n += 4) {
                                    lineY = rowDividerYs[i++];
                                    rowLinePoints[n - 1] = left;
                                    rowLinePoints[n] = lineY;
                                    rowLinePoints[n + 1] = right;
                                    rowLinePoints[n + 2] = lineY;
                                }
                            } else {
                                for (i = 0; i < rowsDrawn; n += 4) {
                                    rowLinePoints[n + 2] = rowLinePoints[n] = rowDividerYs[i++];
                                }
                            }
                            DividedGridView.lastRowLinesLeft = left;
                            DividedGridView.lastRowLinesRight = right;
                            DividedGridView.lastRowLinesTop = firstY;
                        }
                        canvas.drawLines(rowLinePoints, 0, pointCount, rowsPaint);
                    }
                }
            }
        }
    }

    /**
     * Only a changed color is stored. If no paint exists yet, setHorizontalSpacing applies the
     * stored color when it creates one.
     */
    public void setColsDividerColor(int colsDividerColor) {
        if (colsDividerColor != this.colsDividerColor) {
            this.colsDividerColor = colsDividerColor;
            final Paint colsPaint = this.colsPaint;
            if (colsPaint != null) colsPaint.setColor(colsDividerColor);
        }
    }

    @Override
    public void setHorizontalSpacing(int horizontalSpacing) {
        // A non-positive spacing leaves any existing paint untouched, but storing it below turns
        // column dividers off in onDraw.
        super.setHorizontalSpacing(horizontalSpacing);
        if (horizontalSpacing > 0) {
            Paint colsPaint = this.colsPaint;
            if (colsPaint == null) {
                colsPaint = new Paint();
                this.colsPaint = colsPaint;
                colsPaint.setColor(colsDividerColor);
            }
            colsPaint.setStrokeWidth(horizontalSpacing);
        }
        this.horizontalSpacing = horizontalSpacing;
    }

    @Override
    public void setNumColumns(int numColumns) {
        // onDraw reads this copy; a count of 0 or less turns off all dividers.
        this.numColumns = numColumns;
        super.setNumColumns(numColumns);
    }

    public void setRowsDividerColor(int rowsDividerColor) {
        if (rowsDividerColor != this.rowsDividerColor) {
            this.rowsDividerColor = rowsDividerColor;
            final Paint rowsPaint = this.rowsPaint;
            if (rowsPaint != null) rowsPaint.setColor(rowsDividerColor);
        }
    }

    @Override
    public void setVerticalSpacing(int verticalSpacing) {
        super.setVerticalSpacing(verticalSpacing);
        // Mirrors setHorizontalSpacing: the paint is created once with the current row color, and
        // its stroke width follows the spacing.
        if (verticalSpacing > 0) {
            Paint rowsPaint = this.rowsPaint;
            if (rowsPaint == null) {
                rowsPaint = new Paint();
                this.rowsPaint = rowsPaint;
                rowsPaint.setColor(rowsDividerColor);
            }
            rowsPaint.setStrokeWidth(verticalSpacing);
        }
        this.verticalSpacing = verticalSpacing;
    }
}
