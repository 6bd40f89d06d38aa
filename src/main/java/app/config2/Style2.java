/*
 * Holds one set of style values, one field per property. createDefault fills a fresh instance with
 * a baseline, and clone copies an instance so the copy's dash array can change without touching
 * the source's.
 */
package app.config2;

import app.tasks.BonusEntry;

import java.util.ArrayList;

public final class Style2 implements Cloneable {
    /**
     * Stays 0 for new Style2(), but createDefault sets -1, so the baseline differs from a bare
     * instance.
     */
    public long version = 0;
    public Paint2 fill;
    /**
     * Boxed fields like this can hold null, which the int fields cannot; those start at 0.
     */
    public Integer fontWeightValue;
    public java.lang.Float strokeOpacity;
    public java.lang.Float markerScale;
    public DialogFactory fontFamilyRef;
    public BonusEntry transform;
    public DrawerState strokePaint;
    public int shapeRendering;
    public int colorRendering;
    public int textDecoration;
    public int fontVariant;
    public Paint2 markerStart;
    public int imageRendering;
    public String markerMid;
    public java.lang.Boolean visible;
    public int clipRule;
    public ArrayList fontFamilyList;
    public java.lang.Float fillOpacity;
    public java.lang.Float strokeWidth;
    public java.lang.Boolean overflow;
    public java.lang.Boolean display;
    public java.lang.Float dashOffset;
    public String fontName;
    public String textAnchor;
    public Paint2 stroke;
    public int vectorEffect;
    public Paint2 markerEnd;
    public DrawerState fillPaint;
    public int strokeLineCap;
    public int strokeLineJoin;
    public DrawerState[] dashArray;
    public int fillRule;
    public java.lang.Float fontSize;
    public DrawerState fontWeight;
    public java.lang.Float opacity;
    public String fontStyle;
    public String language;
    public Paint2 clipPath;

    public Style2() {
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        // Object.clone copies fields shallowly, so paints, DrawerState values and fontFamilyList
        // stay shared with the source. Only dashArray gets its own array, and its elements are
        // still shared.
        Style2 style2 = (Style2) super.clone();
        if (dashArray != null) {
            style2.dashArray = (DrawerState[]) dashArray.clone();
        }
        return style2;
    }

    public static Style2 createDefault() {
        Style2 style2 = new Style2();
        // Every field is assigned here, even those set to null, so the baseline is spelled out in
        // full.
        style2.version = -1;
        style2.fill = DialogFactory.DEFAULT;
        style2.strokeLineCap = 1;
        // One boxed 1.0 is shared by fillOpacity, strokeWidth, opacity, dashOffset, strokeOpacity
        // and markerScale; a Float cannot change, so the shared object never differs between them.
        java.lang.Float one = java.lang.Float.valueOf(1.0f);
        style2.fillOpacity = one;
        style2.stroke = null;
        style2.strokeWidth = one;
        style2.fillPaint = new DrawerState(1.0f);
        style2.strokeLineJoin = 1;
        style2.fillRule = 1;
        java.lang.Float four = java.lang.Float.valueOf(4.0f);
        style2.fontSize = four;
        style2.dashArray = null;
        style2.strokePaint = new DrawerState(0.0f);
        style2.opacity = one;
        // fill, fontFamilyRef and markerStart all point at the same DialogFactory.DEFAULT object,
        // which clone also leaves shared.
        style2.fontFamilyRef = DialogFactory.DEFAULT;
        style2.fontFamilyList = null;
        style2.fontWeight = new DrawerState(12.0f, 7);
        style2.fontWeightValue = Integer.valueOf(400);
        style2.clipRule = 1;
        style2.textDecoration = 1;
        style2.fontVariant = 1;
        style2.colorRendering = 1;
        style2.visible = java.lang.Boolean.TRUE;
        style2.transform = null;
        style2.fontName = null;
        style2.fontStyle = null;
        style2.textAnchor = null;
        style2.overflow = java.lang.Boolean.TRUE;
        style2.display = java.lang.Boolean.TRUE;
        style2.markerStart = DialogFactory.DEFAULT;
        style2.dashOffset = one;
        style2.language = null;
        style2.imageRendering = 1;
        style2.markerMid = null;
        style2.markerEnd = null;
        style2.strokeOpacity = one;
        style2.clipPath = null;
        style2.markerScale = one;
        style2.shapeRendering = 1;
        style2.vectorEffect = 1;
        return style2;
    }
}
