/*
 * Holds three named int values in one consecutive run, 2131361792 to 2131361794.
 */
package app.res.ids;

public abstract class ConfigRes {
	public static int input_car_number_weight = 2131361792;
	public static int offset_zoom = 2131361793;
	public static int order_wheel_weight = 2131361794;

}
