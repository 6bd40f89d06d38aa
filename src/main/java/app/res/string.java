/*
 * Holds named integer ids for strings as non-final public static int fields of an abstract,
 * lowercase-named class, read through the class name, so a reassignment anywhere is seen by every
 * later reader.
 */
package app.res;

public abstract class string {
    /**
     * Declared first but holding the highest ids, 2131953306 and 2131953320.
     */
    public static int search_menu_title = 2131953306;
    public static int status_bar_notification_info_overflow = 2131953320;
    /**
     * The abc_ entries step by one from 2131952711 to 2131952737 in declaration order, 27 ids.
     */
    public static int abc_action_bar_home_description = 2131952711;
    public static int abc_action_bar_up_description = 2131952712;
    public static int abc_action_menu_overflow_description = 2131952713;
    public static int abc_action_mode_done = 2131952714;
    public static int abc_activity_chooser_view_see_all = 2131952715;
    public static int abc_activitychooserview_choose_application = 2131952716;
    public static int abc_capital_off = 2131952717;
    public static int abc_capital_on = 2131952718;
    /**
     * The shortcut labels are consecutive, 2131952719 to 2131952728, with the prepend label last.
     */
    public static int abc_menu_alt_shortcut_label = 2131952719;
    public static int abc_menu_ctrl_shortcut_label = 2131952720;
    public static int abc_menu_delete_shortcut_label = 2131952721;
    public static int abc_menu_enter_shortcut_label = 2131952722;
    public static int abc_menu_function_shortcut_label = 2131952723;
    public static int abc_menu_meta_shortcut_label = 2131952724;
    public static int abc_menu_shift_shortcut_label = 2131952725;
    public static int abc_menu_space_shortcut_label = 2131952726;
    public static int abc_menu_sym_shortcut_label = 2131952727;
    public static int abc_prepend_shortcut_label = 2131952728;
    public static int abc_search_hint = 2131952729;
    public static int abc_searchview_description_clear = 2131952730;
    public static int abc_searchview_description_query = 2131952731;
    public static int abc_searchview_description_search = 2131952732;
    public static int abc_searchview_description_submit = 2131952733;
    public static int abc_searchview_description_voice = 2131952734;
    public static int abc_shareactionprovider_share_with = 2131952735;
    public static int abc_shareactionprovider_share_with_application = 2131952736;
    public static int abc_toolbar_collapse_description = 2131952737;
    /**
     * The three indoor selector ids are consecutive, 2131953124 to 2131953126, with building
     * first.
     */
    public static int mapbox_indoorselector_building = 2131953124;
    public static int mapbox_indoorselector_scroll_down = 2131953125;
    public static int mapbox_indoorselector_scroll_up = 2131953126;
}
