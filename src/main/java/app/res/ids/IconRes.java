/*
 * Holds three named int values, consecutive from 2131755009 to 2131755011, for static reads.
 */
package app.res.ids;

public abstract class IconRes {
	public static int icon = 2131755009;
	public static int icon_background = 2131755010;
	public static int icon_foreground = 2131755011;

}
