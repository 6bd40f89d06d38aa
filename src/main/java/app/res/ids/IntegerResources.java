/*
 * Holds a small set of named int values in public, non-final static fields of an abstract class
 * with no methods, read directly as IntegerResources.name, in the same shape as ColorResources.
 */
package app.res.ids;

public abstract class IntegerResources {
	/**
	 * imeActionSend is 2131492879, one above imeActionNext at 2131492878, though it is declared
	 * first.
	 */
	public static int imeActionSend = 2131492879;
	public static int imeActionNext = 2131492878;
	public static int personal_field_max_length = 2131492947;
    public static int passenger_review_popup_menu_character_count = 2131492946;
	public static int dialog_review_max_lines = 2131492875;
	public static int button_pressed_animation_duration = 2131492870;
	public static int button_pressed_animation_delay = 2131492869;
	public static int notification_big_title_length = 2131492945;
	public static int notification_big_text_length = 2131492944;
	public static int message_edit_lines = 2131492922;
	public static int ad_edit_lines = 2131492866;
	public static int scrollbar_fade_duration = 2131492949;
	public static int scrollbar_delay_before_fade = 2131492948;
}
