/*
 * One-argument function that builds a logo view for a Context. It loads the mapbox_logo_icon
 * drawable, gives the view wrap-content FrameLayout params, and anchors it to the bottom start
 * corner with a 4dp margin on every side. The returned view is not attached to any parent.
 */
package ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

/**
 * Creates the Mapbox logo View.
 * 
*/
public final class LogoViewFactory extends Lambda implements Function1 {
	
	public final static LogoViewFactory INSTANCE = new LogoViewFactory(1);
   
   public LogoViewFactory(int arity){
	  super(arity);
   }
   
   /**
	* Creates the logo view for the given context.
    *
    *@param o the Context
	*/
	@Override
	public Object invoke(Object o) {
		final Context context = (Context) o;
		MapLogoView logoView = new MapLogoView(context, null);
	        // getDrawable is called with a null theme; when it returns null, no image is set here.
	        Drawable d = logoView.getResources().getDrawable(DrawableIds.mapbox_logo_icon,null);
	        if(d != null)
	            logoView.setImageDrawable(d);
	
	        float scale = logoView.getContext().getResources().getDisplayMetrics().density;
	        ViewGroup.LayoutParams parentParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	        logoView.setLayoutParams(parentParams);
	        logoView.setLogoGravity(Gravity.START | Gravity.BOTTOM);
	        // Converts 4dp to pixels using the display density and truncates the result; at
	        // density 2.75 that gives 11 px.
	        int logoMargin = (int) (scale * 4.0f);
	        ViewGroup.LayoutParams logoLayoutParams = logoView.getLayoutParams();
	        ((FrameLayout.LayoutParams) logoLayoutParams).setMargins(logoMargin, logoMargin, logoMargin, logoMargin);
	        ((FrameLayout.LayoutParams) logoLayoutParams).setMarginStart(logoMargin);
	        ((FrameLayout.LayoutParams) logoLayoutParams).setMarginEnd(logoMargin);
   
   
   return logoView;
   }
}
