/*
 * Builds a compass view from a Context when invoked as a one-argument function. It creates a
 * BaseActivity, applies the compass drawable if one resolves, sizes the view, attaches a click
 * listener and sets its accessibility text. FACTORY is a shared instance, and each invoke call
 * returns a new view.
 */
package app.compass;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;

import kotlin.jvm.internal.Lambda;
import app.ui.ButtonComponents;

import kotlin.jvm.functions.Function1;

public final class CompassViewFactory extends Lambda implements Function1 {

	public static final CompassViewFactory FACTORY = new CompassViewFactory(1);
	
	public CompassViewFactory(int k) {
		super(k);
	}
	
	@Override
	public final Object invoke(Object o1) {
		Context context = (Context) o1;
		BaseActivity compass;
		compass = new BaseActivity(context, null, 0);
		
		Resources res = compass.getResources();
		int dId = DrawableIds.mapbox_compass_icon;
		Resources.Theme theme = null;
        Drawable drawable = res.getDrawable(dId, theme);
        
        if (drawable != null) {
        	compass.setCompassImage(drawable);
        }
		
		res = compass.getResources();
		int value = res.getDimensionPixelSize(DimenIds.compass_view_size);
		// Width and height both take the one pixel size, so a resolved 120 gives a 120 by 120
		// square.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(value, value);
		compass.setLayoutParams(params);
		compass.setOnClickListener(new ButtonComponents(compass, 16));
		String string = context.getString(StringIds.mapbox_compassContentDescription);
		compass.setContentDescription(string);
		return compass;
	}
}
