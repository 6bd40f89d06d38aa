// Stand-in for Accompanist's DrawablePainter (drawablepainter): an Android Drawable as a Compose painter.
// Nothing is drawn (the Compose stand-in draws nothing); it keeps the drawable.
package com.google.accompanist.drawablepainter;

import android.graphics.drawable.Drawable;

import androidx.compose.ui.graphics.painter.Painter;

public final class DrawablePainter extends Painter {
    public final Drawable drawable;

    public DrawablePainter(Drawable drawable) {
        this.drawable = drawable;
    }
}
