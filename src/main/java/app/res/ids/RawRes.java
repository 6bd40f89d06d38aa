/*
 * Holds nine named int values for static reads; the fields are not final, so any code may reassign
 * one and every later reader sees that new value.
 */
package app.res.ids;

public abstract class RawRes {
	public static int assigned_order_mono_single = 2131886080;
	public static int client_late_mono_ = 2131886081;
	/**
	 * No field here holds 2131886082 or 2131886083, so the run jumps from client_late_mono_ to
	 * this value.
	 */
	public static int incoming_message_mono = 2131886084;
	public static int incoming_message_mono_loud = 2131886085;
	public static int new_message_ = 2131886087;
	public static int new_order_mono = 2131886088;
	public static int next_order_mono_single_ = 2131886089;
	public static int speed_off_limit_2022_v3 = 2131886090;
	public static int speed_off_limit_2022_v3_md5 = 2131886091;

}
