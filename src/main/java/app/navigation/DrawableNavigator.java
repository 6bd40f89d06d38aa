/*
 * Supplies the icon and a fixed name and id for a built-in navigation choice whose kind is set at
 * construction. The constructor keeps the given context for kinds 1 and 2 and an application-level
 * context for any other kind. iconWithAlpha loads the drawable lazily into the inherited icon
 * field.
 */
package app.navigation;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.graphics.drawable.Drawable;

import app.res.ids.DrawableResources;
import app.res.ids.StringRes;

public final class DrawableNavigator extends PlaceholderNavigator
{
    public final Context context;
    public final int kind;

    public DrawableNavigator(Context context, int kind)
    {
        // Kind 1 and kind 2 each get their own name resource and ids -2 and -3. Any other kind
        // falls back to the built-in name and id -1.
        super(kind == 1 ? StringRes.Mapbox : (kind == 2 ? StringRes.OpenStreetMap : StringRes.BuiltinNavigator),
                kind == 1 ? -2 :
                        (kind == 2 ? -3 : -1)
        );
        this.kind = kind;

        Context applicationContext;
        // Only kinds other than 1 and 2 switch to an application-level context. If
        // getApplicationContext returns null and the context is not an Application, Activity or
        // Service, this.context stays null.
        if (kind != 1 && kind != 2)
        {
            applicationContext = context.getApplicationContext();
            if (applicationContext == null)
            {
                if (context instanceof Application)
                    applicationContext = context;
                else if (context instanceof Activity)
                    applicationContext = ((Activity)context).getApplication();
                else if (context instanceof Service)
                    applicationContext = ((Service)context).getApplication();
            }
        }
        else
            applicationContext = context;
        this.context = applicationContext;
    }

    @Override
    public final Drawable iconWithAlpha(boolean enabled)
    {
        // All three branches are identical. The first call picks the white or plain drawable from
        // enabled and caches it in icon. Later calls return that cached drawable whatever enabled
        // is.
        switch (kind)
        {
            case 1:
            {
                Drawable result = icon;
                if (result == null)
                    icon = result = context.getDrawable(enabled ? DrawableResources.navigation_white : DrawableResources.navigation);
                return result;
            }
            case 2:
            {
                Drawable result = icon;
                if (result == null)
                    icon = result = context.getDrawable(enabled ? DrawableResources.navigation_white : DrawableResources.navigation);
                return result;
            }
            case 0:
            default:
            {
                Drawable result = icon;
                if (result == null)
                    icon = result = context.getDrawable(enabled ? DrawableResources.navigation_white : DrawableResources.navigation);
                return result;
            }
        }
    }
}
