/*
 * Holds named integer ids for drawables as non-final public static int fields of an abstract
 * class, read through the class name, so a reassignment anywhere is seen by every later reader. A
 * short first block of selected abc_ entries, notification backgrounds and tooltip frames comes
 * ahead of a longer run that restarts at the lowest id and climbs in name order. Ids declared in
 * the first block fill holes in that later run, and some ids between neighbours belong to no field
 * here.
 */
package app.res;

public abstract class DrawableIds {
    /**
     * 2131230769 falls between abc_btn_colored_material (2131230768) and abc_btn_radio_material
     * (2131230770), both declared in the later run.
     */
    public static int abc_btn_default_mtrl_shape = 2131230769;
    /**
     * The other first-block abc_ entries fill holes the same way, e.g. 2131230787 lies between
     * abc_ic_arrow_drop_right_black_24dp and abc_ic_commit_search_api_mtrl_alpha.
     */
    public static int abc_ic_clear_material = 2131230787;
    public static int abc_ic_search_api_material = 2131230796;
    public static int abc_list_divider_material = 2131230800;
    public static int abc_scrubber_primary_mtrl_alpha = 2131230820;
    public static int abc_scrubber_track_mtrl_alpha = 2131230821;
    public static int abc_seekbar_tick_mark_material = 2131230823;
    public static int abc_switch_thumb_material = 2131230829;
    public static int abc_tab_indicator_material = 2131230845;
    public static int abc_textfield_default_mtrl_alpha = 2131230852;
    public static int abc_textfield_search_activated_mtrl_alpha = 2131230853;
    /**
     * The notification ids run 2131231801 to 2131231813, except 2131231809, which no field here
     * holds.
     */
    public static int notification_action_background = 2131231801;
    public static int notification_bg = 2131231802;
    public static int notification_bg_low = 2131231803;
    public static int notification_bg_low_normal = 2131231804;
    public static int notification_bg_low_pressed = 2131231805;
    public static int notification_bg_normal = 2131231806;
    public static int notification_bg_normal_pressed = 2131231807;
    public static int notification_icon_background = 2131231808;
    public static int notification_template_icon_bg = 2131231810;
    public static int notification_template_icon_low_bg = 2131231811;
    public static int notification_tile_bg = 2131231812;
    public static int notify_panel_notification_icon_bg = 2131231813;
    /**
     * The two tooltip frame ids, 2131232201 and 2131232202, are the highest in the class.
     */
    public static int tooltip_frame_dark = 2131232201;
    public static int tooltip_frame_light = 2131232202;
    /**
     * The later run starts at 2131230761, the lowest id in the class.
     */
    public static int abc_ab_share_pack_mtrl_alpha = 2131230761;
    public static int abc_action_bar_item_background_material = 2131230762;
    public static int abc_btn_borderless_material = 2131230763;
    public static int abc_btn_check_material = 2131230764;
    public static int abc_btn_check_material_anim = 2131230765;
    public static int abc_btn_check_to_on_mtrl_000 = 2131230766;
    public static int abc_btn_check_to_on_mtrl_015 = 2131230767;
    public static int abc_btn_colored_material = 2131230768;
    public static int abc_btn_radio_material = 2131230770;
    public static int abc_btn_radio_material_anim = 2131230771;
    public static int abc_btn_radio_to_on_mtrl_000 = 2131230772;
    public static int abc_btn_radio_to_on_mtrl_015 = 2131230773;
    /**
     * The two switch entries hold 2131230775 and 2131230777; no field here holds 2131230774 or
     * 2131230776.
     */
    public static int abc_btn_switch_to_on_mtrl_00001 = 2131230775;
    public static int abc_btn_switch_to_on_mtrl_00012 = 2131230777;
    public static int abc_cab_background_internal_bg = 2131230778;
    public static int abc_cab_background_top_material = 2131230779;
    /**
     * 2131230780, between the two top cab background entries, belongs to no field here.
     */
    public static int abc_cab_background_top_mtrl_alpha = 2131230781;
    public static int abc_control_background_material = 2131230782;
    public static int abc_dialog_material_background = 2131230783;
    public static int abc_edit_text_material = 2131230784;
    public static int abc_ic_ab_back_material = 2131230785;
    public static int abc_ic_arrow_drop_right_black_24dp = 2131230786;
    public static int abc_ic_commit_search_api_mtrl_alpha = 2131230788;
    public static int abc_ic_go_search_api_material = 2131230789;
    public static int abc_ic_menu_copy_mtrl_am_alpha = 2131230790;
    public static int abc_ic_menu_cut_mtrl_alpha = 2131230791;
    public static int abc_ic_menu_overflow_material = 2131230792;
    public static int abc_ic_menu_paste_mtrl_am_alpha = 2131230793;
    public static int abc_ic_menu_selectall_mtrl_alpha = 2131230794;
    public static int abc_ic_menu_share_mtrl_alpha = 2131230795;
    public static int abc_ic_voice_search_api_material = 2131230797;
    public static int abc_item_background_holo_dark = 2131230798;
    public static int abc_item_background_holo_light = 2131230799;
    public static int abc_list_divider_mtrl_alpha = 2131230801;
    public static int abc_list_focused_holo = 2131230802;
    public static int abc_list_longpressed_holo = 2131230803;
    public static int abc_list_pressed_holo_dark = 2131230804;
    public static int abc_list_pressed_holo_light = 2131230805;
    public static int abc_list_selector_background_transition_holo_dark = 2131230806;
    public static int abc_list_selector_background_transition_holo_light = 2131230807;
    public static int abc_list_selector_disabled_holo_dark = 2131230808;
    public static int abc_list_selector_disabled_holo_light = 2131230809;
    public static int abc_list_selector_holo_dark = 2131230810;
    public static int abc_list_selector_holo_light = 2131230811;
    public static int abc_menu_hardkey_panel_mtrl_mult = 2131230812;
    public static int abc_popup_background_mtrl_mult = 2131230813;
    public static int abc_ratingbar_indicator_material = 2131230814;
    public static int abc_ratingbar_material = 2131230815;
    public static int abc_ratingbar_small_material = 2131230816;
    public static int abc_scrubber_control_off_mtrl_alpha = 2131230817;
    public static int abc_scrubber_control_to_pressed_mtrl_000 = 2131230818;
    public static int abc_scrubber_control_to_pressed_mtrl_005 = 2131230819;
    public static int abc_seekbar_thumb_material = 2131230822;
    public static int abc_seekbar_track_material = 2131230824;
    public static int abc_spinner_mtrl_am_alpha = 2131230825;
    public static int abc_spinner_textfield_background_material = 2131230826;
    public static int abc_star_black_48dp = 2131230827;
    public static int abc_star_half_black_48dp = 2131230828;
    /**
     * Follows abc_switch_thumb_material (2131230829, first block); 2131230830 and 2131230832 to
     * 2131230844 belong to no field here.
     */
    public static int abc_switch_track_mtrl_alpha = 2131230831;
    public static int abc_tab_indicator_mtrl_alpha = 2131230846;
    public static int abc_text_cursor_material = 2131230847;
    public static int abc_text_select_handle_left_mtrl = 2131230848;
    public static int abc_text_select_handle_middle_mtrl = 2131230849;
    public static int abc_text_select_handle_right_mtrl = 2131230850;
    public static int abc_textfield_activated_mtrl_alpha = 2131230851;
    public static int abc_textfield_search_default_mtrl_alpha = 2131230854;
    public static int abc_textfield_search_material = 2131230855;
    public static int abc_vector_test = 2131230856;
    /**
     * The checkbox ids 2131231071 to 2131231074 and the radio ids 2131231082 to 2131231085 are
     * each consecutive in declaration order.
     */
    public static int btn_checkbox_checked_mtrl = 2131231071;
    public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231072;
    public static int btn_checkbox_unchecked_mtrl = 2131231073;
    public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231074;
    public static int btn_radio_off_mtrl = 2131231082;
    public static int btn_radio_off_to_on_mtrl_animation = 2131231083;
    public static int btn_radio_on_mtrl = 2131231084;
    public static int btn_radio_on_to_off_mtrl_animation = 2131231085;
    /**
     * The three indoor selector ids are consecutive, 2131231566 to 2131231568.
     */
    public static int mapbox_indoor_selector_arrow_down = 2131231566;
    public static int mapbox_indoor_selector_arrow_up = 2131231567;
    public static int mapbox_indoor_selector_building = 2131231568;
    public static int test_level_drawable = 2131232173;
}
