/*
 * Holds integer string resource ids as public static non-final fields. Reads are therefore not
 * inlined at compile time, and any code can reassign a field.
 */
package ui;

/** Android string res ids */
public abstract class StringIds {
	/**
	 * The abc_ group rises by exactly one per field, from 2131952711 to 2131952737, with no gaps.
	 */
	public static int abc_action_bar_home_description =	2131952711;
	public static int abc_action_bar_up_description	=	2131952712;
	public static int abc_action_menu_overflow_description	=	2131952713;
	public static int abc_action_mode_done	=	2131952714;
	public static int abc_activity_chooser_view_see_all	=	2131952715;
	public static int abc_activitychooserview_choose_application	=	2131952716;
	public static int abc_capital_off	=	2131952717;
	public static int abc_capital_on	=	2131952718;
	public static int abc_menu_alt_shortcut_label	=	2131952719;
	public static int abc_menu_ctrl_shortcut_label	=	2131952720;
	public static int abc_menu_delete_shortcut_label	=	2131952721;
	public static int abc_menu_enter_shortcut_label	=	2131952722;
	public static int abc_menu_function_shortcut_label	=	2131952723;
	public static int abc_menu_meta_shortcut_label	=	2131952724;
	public static int abc_menu_shift_shortcut_label	=	2131952725;
	public static int abc_menu_space_shortcut_label	=	2131952726;
	public static int abc_menu_sym_shortcut_label	=	2131952727;
	public static int abc_prepend_shortcut_label	=	2131952728;
	public static int abc_search_hint	=	2131952729;
	public static int abc_searchview_description_clear	=	2131952730;
	public static int abc_searchview_description_query	=	2131952731;
	public static int abc_searchview_description_search	=	2131952732;
	public static int abc_searchview_description_submit	=	2131952733;
	public static int abc_searchview_description_voice	=	2131952734;
	public static int abc_shareactionprovider_share_with	=	2131952735;
	public static int abc_shareactionprovider_share_with_application	=	2131952736;
	public static int abc_toolbar_collapse_description	=	2131952737;
	/**
	 * This id sits outside the consecutive abc_ run, so it cannot be derived from neighboring ids.
	 */
	public static int mapbox_warning_logo_disabled = 2131953147;
	
	/**
	 * These ids are separate values as well; the file lists every field in ascending order of
	 * value.
	 */
	public static int search_menu_title = 2131953306;
	/**
	 * Each field is an independent number, and changing one does not shift any other.
	 */
	public static int status_bar_notification_info_overflow = 2131953320;
}
